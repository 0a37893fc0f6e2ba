/*
 * Tests the layout17 home tab against a local ShopServer. The server's data map may be edited
 * before startHome, because the home reply is built from it. startHome opens tab slot 0 and waits
 * for appInfo. After that, the tests inspect the fragment's web view, its pull-to-refresh list of
 * section views, the flags written to SpUtil and ConfigStore, and log output. Photo tests fake an
 * activity result with the request code the fragment expects, derived from its unique tag. Some
 * helpers read private state by reflection, so they depend on those field names.
 */
package com.quamerio.shell.home_page.base.lynx4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quamerio.AppTestSupport;
import com.quamerio.base.JavaScriptBridge;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.utilities.PhotoPathHolder;
import com.quamerio.base.utilities.SpUtil;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.quamerio.shell.home_page.base.lynx.HomeListAdapter;
import com.quamerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import com.quamerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import com.quamerio.stub.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** The home tab (layout17): home data, product pages, buttons, tint, tab jumps, photo upload, regions. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
	/**
	 * A fresh stub server per test; its data map is read by the handlers, so edits to it change
	 * the next replies.
	 */
	private ShopServer server;
	private AppsMainActivity activity;
	private Home_PageLayoutBaseLynxkFragment4New home;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		server = ShopServer.start();
	}

	/** Starts the app on its home tab and waits for the home reply. */
	private void startHome() throws Exception {
		activity = AppTestSupport.startApp().get();
		activity.findViewById(R.id.tab_slot_0).performClick();
		home = (Home_PageLayoutBaseLynxkFragment4New) activity.GetCurrentFragment();
		// appInfo is set from the home reply, so once it is non-null the flags and sections below
		// have been stored.
		AppTestSupport.waitUntil(() -> home.appInfo != null);
	}

	private JSONObject homeData() {
		return (JSONObject) server.data.get("home");
	}

	private ShadowWebView webView() {
		return shadowOf((android.webkit.WebView) home.getView().findViewById(R.id.webview));
	}

	private PullToRefreshListView pullList() {
		return (PullToRefreshListView) home.getView().findViewById(R.id.listView);
	}

	private HomeListAdapter sections() {
		ListView list = pullList().getRefreshableView();
		// The list has headers, so the wrapped adapter is unwrapped and getCount counts sections
		// only.
		return (HomeListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private LinearLayout lastSection() {
		// The last section is the product list, the one that grows as product pages are added.
		return (LinearLayout) sections().getItem(sections().getCount() - 1);
	}

	private static String text(LinearLayout section, int line) {
		return ((TextView) section.getChildAt(line)).getText().toString();
	}

	@Test
	public void homeTabStoresTheAppFlagsBuildsTheSectionsAndShowsIndex1() throws Exception {
		startHome();

		assertEquals("file:///android_asset/HybridH5/index1.html", webView().getLastLoadedUrl());
		assertNotNull(webView().getJavascriptInterface("android"));
		assertEquals(View.VISIBLE, home.getView().findViewById(R.id.webview).getVisibility());
		assertEquals(View.GONE, home.getView().findViewById(R.id.mainview).getVisibility());
		assertFalse(pullList().isRefreshing());
		assertEquals("首页", ((TextView) activity.findViewById(R.id.apps_navigation_title)).getText().toString());
		// The cached appInfo must equal the reply's index.appInfo object exactly, not merely share
		// some fields.
		JSONObject appInfo = JSON.parseObject((String) ConfigStore.readConfig(activity, "cache.data", "appInfo", null, 5));
		assertEquals(homeData().getJSONObject("index").getJSONObject("appInfo"), appInfo);
		JSONObject minaInfo = JSON.parseObject((String) ConfigStore.readConfig(activity, "cache.data", "minaInfo", null, 5));
		assertEquals("商城", minaInfo.getString("minaTemplateName"));
		// A default of true is passed so that false can only come from a value the home reply
		// stored.
		assertEquals(false, SpUtil.getDataToSp(activity, "moreButtonHidden", true));
		assertEquals(false, SpUtil.getDataToSp(activity, "iosOnekeyHidden", true));
		assertEquals(false, SpUtil.getDataToSp(activity, "isHiddenShopCar", true));

		// advertisements, categories, shops, hot sales, more hot sales (6 > 5), bottom pager, products
		assertEquals(7, sections().getCount());
		// Section 4 exists only because the reply has more hot sales than the hot sales section
		// shows.
		assertEquals("更多热销", text((LinearLayout) sections().getItem(4), 0));
		assertEquals("奥数班", text((LinearLayout) sections().getItem(4), 1));
		// A product line pairs two products, each name followed by its price.
		assertEquals("数学一对一 ¥200    英语一对一 ¥220", text(lastSection(), 1));
	}

	@Test
	public void oneKeyHiddenShowsIndex1ForTheProjectAndASectionLessReplyOnlyTheRest() throws Exception {
		JSONObject index = homeData().getJSONObject("index");
		// Edits made before startHome: both flags set, hot sales emptied and advertisements
		// removed, which drops the ads, hot sales and more hot sales sections and leaves four.
		index.getJSONObject("appInfo").put("iosOnekeyHidden", true);
		index.getJSONObject("appInfo").put("shangJiaEd", true);
		index.put("hotSaleList", new JSONArray());
		index.remove("advertisements");
		startHome();

		// With iosOnekeyHidden set, the page URL gains the project's autoId as a query.
		assertEquals("file:///android_asset/HybridH5/index1.html?autoId=49232", webView().getLastLoadedUrl());
		assertEquals(true, SpUtil.getDataToSp(activity, "iosOnekeyHidden", false));
		// The default false is passed, so true here must come from the edited appInfo.
		assertEquals(true, SpUtil.getDataToSp(activity, "isHiddenShopCar", false));
		// categories, shops, bottom pager, products
		assertEquals(4, sections().getCount());
	}

	@Test
	public void pullUpAddsTheNextProductPageAndPullDownLoadsTheHomeAgain() throws Exception {
		startHome();
		// The listener is taken from the private field so refreshes can be fired without gestures.
		PullToRefreshBase.OnRefreshListener2<ListView> listener = refreshListener();

		listener.onPullUpToRefresh(pullList());
		// Page 2 adds a fourth line to the product section without adding a section, so the count
		// stays 7.
		AppTestSupport.waitUntil(() -> lastSection().getChildCount() == 4);
		assertEquals("化学小班 ¥150    生物小班 ¥130", text(lastSection(), 3));
		assertEquals(7, sections().getCount());

		listener.onPullUpToRefresh(pullList());
		// A further pull-up finds no more products and toasts the last-page message; pageNumber is
		// left at 3.
		AppTestSupport.waitUntil(() -> "亲！已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, home.pageNumber);

		listener.onPullDownToRefresh(pullList());
		// Pull-down resets pageNumber to 1 at once, but the reload waits on the looper, hence one
		// second of fake time before the section is back to three lines.
		assertEquals(1, home.pageNumber);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AppTestSupport.waitUntil(() -> lastSection().getChildCount() == 3);
	}

	@SuppressWarnings("unchecked")
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener() throws Exception {
		// PullToRefreshBase keeps this listener in a private field named mOnRefreshListener2; this
		// helper depends on that name.
		java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		return (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(pullList());
	}

	@Test
	public void scanAndSearchButtonsPushTheirScreens() throws Exception {
		startHome();

		home.getView().findViewById(R.id.img_qrcode_17).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// fragmentIsExist gives -1 for a screen not on the stack, as the check after back shows;
		// the scanner is present here.
		assertEquals(1, home.fragmentIsExist(SQScan_QRCodeLayout1Fragment.class));
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();

		home.getView().findViewById(R.id.search_content).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, home.fragmentIsExist(Home_PageLayoutBaseLynxSearchTextFragment.class));
		// Back popped the scanner before search was pushed, so only the search screen remains.
		assertEquals(-1, home.fragmentIsExist(SQScan_QRCodeLayout1Fragment.class));
		assertEquals("109", activity.getSupportFragmentManager()
				.findFragmentById(R.id.apps_fragment_content).getArguments().getString("customizeTabId"));
	}

	@Test
	public void scrollingTintsTheSearchBarAndTellsTheStatusBar() throws Exception {
		startHome();
		View searchBar = home.getView().findViewById(R.id.search_bar_17);
		ListView list = pullList().getRefreshableView();

		// The translation puts titleView's on-screen top at -300, i.e. 300 px scrolled; the tint
		// alpha is 0x96 = 150, and at 20 px it is 0x0a = 10, half the offset in both cases.
		home.titleView.setTranslationY(-300 - home.titleView.getTop());
		home.onScroll(list, 0, 3, 7);
		assertEquals(0x96f06a2a, ((ColorDrawable) searchBar.getBackground()).getColor());
		home.titleView.setTranslationY(-20 - home.titleView.getTop());
		home.onScroll(list, 0, 3, 7);
		assertEquals(0x0af06a2a, ((ColorDrawable) searchBar.getBackground()).getColor());
		// With the first visible item at 2 the header is gone, so the bar is fully opaque and the
		// colour is broadcast for the status bar.
		home.onScroll(list, 2, 3, 7);
		assertEquals(0xfff06a2a, ((ColorDrawable) searchBar.getBackground()).getColor());
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals("STATUCOLOR_ACTION", sent.get(sent.size() - 1).getAction());
		assertEquals(0xfff06a2a, sent.get(sent.size() - 1).getIntExtra("COLOR_VALUE", 0));
		// The broadcast's receiver runs on the main looper, and it applies the colour to the
		// window.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0xfff06a2a, activity.getWindow().getStatusBarColor());

		// An offset of zero with scroll state 0 (idle) clears the tint to alpha 0.
		home.titleView.setTranslationY(-home.titleView.getTop());
		home.onScrollStateChanged(list, 0);
		assertEquals(0x00f06a2a, ((ColorDrawable) searchBar.getBackground()).getColor());
	}

	@Test
	public void consultAndNewsJumpToTheirTabs() throws Exception {
		JSONArray tabs = (JSONArray) server.data.get("tabs");
		// Tab 120 carries the consult tag; tab 121 has an empty tag and the news title, and each
		// is found by its own getter.
		tabs.add(JSON.parseObject("{\"id\":\"120\",\"sysTabName\":\"Photo-Info-Tab-Level2\",\"sysTabNameTag\":\"LynxPhoto_H_Info_Tab_Level2\",\"layout\":\"Tab-layout2\",\"tabTitle\":\"咨询\"}"));
		tabs.add(JSON.parseObject("{\"id\":\"121\",\"sysTabName\":\"Photo-Info-Tab-Level2\",\"sysTabNameTag\":\"\",\"layout\":\"Tab-layout2\",\"tabTitle\":\"资讯\"}"));
		startHome();

		assertEquals("120", home.getCyzxCustomizeId());
		assertEquals("121", home.getZxzxCustomizeId());
		// Logs are cleared so indices 0 and 1 hold the messages of the two jumps, in call order.
		ShadowLog.clear();
		home.jupToCyzx();
		home.jupToZixun();
		// both screens are not in the app yet: the push is tried with each tab's class
		assertEquals(".tabs.photo_info_tab_level2.layout8.Photo_Info_Tab_Level2Layout8Fragment",
				ShadowLog.getLogsForTag("fragment").get(0).msg.replace("com.quamerio.shell", ""));
		assertEquals(".tabs.photo_info_tab_level2.layout2.Photo_Info_Tab_Level2Layout2Fragment",
				ShadowLog.getLogsForTag("fragment").get(1).msg.replace("com.quamerio.shell", ""));
		// The consult jump also logs the tab id it pushes.
		assertEquals("120", ShadowLog.getLogsForTag("customizedTabId").get(0).msg);
	}

	/** The home whose tabs have one without a tag before the consult tab. */
	private void startHomeWithAnUntaggedTab() throws Exception {
		((JSONArray) server.data.get("tabs")).add(JSON.parseObject("{\"id\":\"120\",\"sysTabName\":\"Photo-Info-Tab-Level2\",\"sysTabNameTag\":\"LynxPhoto_H_Info_Tab_Level2\",\"layout\":\"Tab-layout2\",\"tabTitle\":\"咨询\"}"));
		startHome();
		// An empty AppsFragmentInfo is put first after loading, so the consult lookups must skip
		// an entry with no tag.
		home.tabList.add(0, new AppsFragmentInfo());
	}

	@Test
	public void consultIdPassesOverATabWithoutATag() throws Exception {
		startHomeWithAnUntaggedTab();
		assertEquals("120", home.getCyzxCustomizeId());
	}

	@Test
	public void consultJumpPassesOverATabWithoutATag() throws Exception {
		startHomeWithAnUntaggedTab();
		ShadowLog.clear();
		home.jupToCyzx();
		assertEquals("120", ShadowLog.getLogsForTag("customizedTabId").get(0).msg);
	}

	@Test
	public void theOldHomePageLoadsItsPageOnTheAppInfoReply() throws Exception {
		startHome();
		Home_PageLayoutBaseLynxkFragment4 old = new Home_PageLayoutBaseLynxkFragment4();
		home.pushNext(old, true);
		shadowOf(Looper.getMainLooper()).idle();
		// Called directly with a null request and a reply wrapped in vzmappcallback(...) whose
		// appInfo is empty; the old page must still load its join page.
		old.httpRequestDidFinish(null, ShopServer.BASE + "/wc_mg/tabs_getIndexDetail3.action", "vzmappcallback({\"appInfo\":{}})");
		assertEquals("http://www.app-portal.example/HybridH5/join.html",
				shadowOf((android.webkit.WebView) old.getView().findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** Until the member actions (issue 4+13) serve the upload path, a stand-in of it answers here. */
	private void serveUploadIfMissing() throws Exception {
		HttpURLConnection probe = (HttpURLConnection) new URL(ShopServer.BASE + "/wc_mg/imageUpload_uploadImage.action").openConnection();
		// Only a 404 registers the handler, so an upload action the stub already serves is left in
		// place.
		if (probe.getResponseCode() == 404) {
			// The handler reports status true only when a part named file arrived, and answers a
			// URL under /upload/ built from the request's file value.
			server.register("/wc_mg/imageUpload_uploadImage.action", request -> ShopServer.Reply.raw(JSON.parseObject(
					"{\"status\":" + (request.files.get("file") != null) + ",\"url\":\"" + ShopServer.BASE + "/upload/" + request.get("file") + "\",\"msg\":\"\"}")));
		}
		probe.disconnect();
	}

	private File picture() throws Exception {
		File file = File.createTempFile("pick", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The first two bytes are the JPEG start-of-image marker; the rest is filler.
			out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 });
		}
		return file;
	}

	private void pickPhotoFromThePage() {
		// Logging in comes first; the pick call names the callback "cb", which the page reply must
		// echo as its event.
		AppUtils.setLogin(true, activity);
		((JavaScriptBridge) webView().getJavascriptInterface("android")).VZHBPickPhoto("{\"hbCallback\":\"cb\"}");
	}

	private void answer(int code, Intent data) {
		// The request code is the fragment's unique tag times 10 plus the action code, e.g. tag 3
		// with code 2 gives 32; code 2 answers a gallery pick and code 1 a camera shot, as the two
		// tests use them.
		int request = Integer.parseInt(home.getUniqueTag()) * 10 + code;
		activity.startActivityForResult(new Intent(), request);
		// The result goes to the request just started, so the fragment handles it as its own.
		shadowOf(activity).receiveResult(new Intent(), Activity.RESULT_OK, data);
	}

	private JSONObject pageReply() throws Exception {
		AppTestSupport.waitUntil(() -> webView().getLastEvaluatedJavascript() != null
				&& webView().getLastEvaluatedJavascript().contains("image"));
		String js = webView().getLastEvaluatedJavascript();
		// The script's argument is a JSON string literal; wrapping it in brackets and parsing an
		// array unescapes the literal, which is then parsed as the reply object.
		return JSON.parseObject(JSON.parseArray("[" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "]").getString(0));
	}

	@Test
	public void aPickedPhotoIsUploadedAndItsUrlGivenToThePage() throws Exception {
		serveUploadIfMissing();
		startHome();
		pickPhotoFromThePage();

		answer(2, new Intent().setData(Uri.fromFile(picture())));

		JSONObject reply = pageReply();
		assertEquals("cb", reply.getString("event"));
		assertEquals("1", reply.getJSONObject("result").getString("result"));
		assertTrue(reply.getJSONObject("result").getJSONObject("data").getString("image").startsWith("http"));
	}

	@Test
	public void aTakenPhotoIsUploadedFromWhereTheCameraPutIt() throws Exception {
		serveUploadIfMissing();
		startHome();
		pickPhotoFromThePage();
		// uploadPath is cleared and photoPath set, so the camera result reads the picture from
		// photoPath.
		PhotoPathHolder.uploadPath = null;
		PhotoPathHolder.photoPath = picture().getPath();

		answer(1, null);

		// The toast echoes the path the upload read, behind three dashes.
		assertEquals("---" + PhotoPathHolder.photoPath, ShadowToast.getTextOfLatestToast());
		assertEquals("cb", pageReply().getString("event"));
	}

	@Test
	public void regionDataIsStoredAsDownloadedAndAFailedDownloadStoresNothing() throws Exception {
		startHome();
		// Region data is fetched on its own after start, so the test waits until something is
		// stored.
		AppTestSupport.waitUntil(() -> !AppUtils.getProvinceCityJson(activity).isEmpty());
		assertEquals(JSON.toJSONString(server.data.get("regions")), AppUtils.getProvinceCityJson(activity));

		AppUtils.setProvinceCityJson(activity, "");
		home.serverUrl = ShopServer.BASE + "/elsewhere"; // answered 404
		// run() executes on this thread, so the stored value can be checked straight after it
		// without waiting.
		new RegionDataFetcher(home).run();
		assertEquals("", AppUtils.getProvinceCityJson(activity));
	}
}
