/*
 * Exercises the store screens reached from the hybrid H5 page. setUp starts the stub server and
 * the app, pushes a VZHBWebView on the root fragment and takes the JavaScript bridge it registered
 * as "android", so tests navigate by calling VZHBNavigateTo with a JSON page name. Screens appear
 * in two steps: idle drains the main looper so fragment pushes and view updates run, while
 * waitUntil polls for data that arrives from the server. openStore and share are shared steps;
 * share needs a store detail open so its share button exists.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import static com.quamerio.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.quamerio.AppTestSupport;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.JavaScriptBridge;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.quamerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1DetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The store list, the store (shop) detail and its gallery, zoom, map, call and share, the about page: opened by the H5 bridge. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {
	private AppsMainActivity activity;
	/**
	 * The web page pushed in setUp; closing an unknown store must bring the stack back to this
	 * instance.
	 */
	private VZHBWebView page;
	private JavaScriptBridge bridge;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		activity = AppTestSupport.startApp().get();
		page = new VZHBWebView();
		Bundle arguments = new Bundle();
		arguments.putString("url", "http://www.shop.example/HybridH5/index1.html");
		page.setArguments(arguments);
		((AppsRootFragment) activity.GetCurrentFragment()).pushNext(page, true);
		idle();
		// The bridge is read from the shadow WebView's registered interfaces, which exist only
		// after idle has created the page's view.
		bridge = (JavaScriptBridge) shadowOf((WebView) page.getView().findViewById(R.id.webview)).getJavascriptInterface("android");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment top() {
		// The visible screen is whichever fragment occupies apps_fragment_content.
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Home_PageLayaoutBaseLynxFragmentShopDetail openStore(String id) throws Exception {
		// The id is spliced in as a JSON string, e.g. "1" gives
		// {"pageName":"tab_store_detail","data":{"id":"1"}}.
		bridge.VZHBNavigateTo("{\"pageName\":\"tab_store_detail\",\"data\":{\"id\":\"" + id + "\"}}");
		idle();
		Home_PageLayaoutBaseLynxFragmentShopDetail detail = (Home_PageLayaoutBaseLynxFragmentShopDetail) top();
		// Waits for either outcome of the detail request: the loaded mSQEnterprise, or the
		// ButtonDialog raised for a store that does not exist, as with id "9".
		waitUntil(() -> detail.mSQEnterprise != null || ShadowDialog.getLatestDialog() instanceof ButtonDialog);
		return detail;
	}

	@Test
	public void storeListOpensTheTappedStore() throws Exception {
		bridge.VZHBNavigateTo("{\"pageName\":\"tab_store\"}");
		idle();
		// The store list is the first child of the store screen's root view group.
		ListView list = (ListView) ((ViewGroup) top().getView()).getChildAt(0);
		waitUntil(() -> list.getCount() == 2);
		assertEquals("门店", text(R.id.apps_navigation_title));
		// The row is built through the adapter rather than taken from laid-out children, so it
		// does not depend on list layout.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("高新校区", ((TextView) row.findViewById(android.R.id.text1)).getText());
		list.performItemClick(row, 1, 1);
		idle();
		assertEquals(LynxAbout_MerchantLayout1DetailFragment.class, top().getClass());
		waitUntil(() -> "高新校区".equals(text(R.id.apps_navigation_title)));
	}

	@Test
	public void theStoreTabIsTheListToo() throws Exception {
		activity.findViewById(R.id.tab_slot_3).performClick();
		idle();
		ListView list = (ListView) ((ViewGroup) top().getView()).getChildAt(0);
		waitUntil(() -> list.getCount() == 2);
		// The item listener needs only the position, so a null view works; position 0 is the store
		// whose tab id is "106".
		list.performItemClick(null, 0, 0);
		idle();
		assertEquals("106", ((Home_PageLayaoutBaseLynxFragmentShopDetail) top()).fragmentInfo.getCustomizeTabId());
	}

	@Test
	public void storeDetailShowsTheShopAndPagesItsProducts() throws Exception {
		Home_PageLayaoutBaseLynxFragmentShopDetail detail = openStore("1");
		assertEquals("成都市锦江区红星路二段88号", text(R.id.shop_detail_address));
		ListView list = (ListView) activity.findViewById(R.id.shop_detail_products);
		// The product list has header views, so its adapter is a HeaderViewListAdapter; unwrapping
		// it makes getCount count product rows only.
		ShopProductAdapter adapter = (ShopProductAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The first page holds 4 products; onLoadMore fetches the next page, which adds one row
		// for 5.
		waitUntil(() -> adapter.getCount() == 4);
		View row = adapter.getView(1, null, list);
		assertEquals("220.00", ((TextView) row.findViewById(R.id.textview_price)).getText());
		assertEquals("秒杀", ((TextView) row.findViewById(R.id.event)).getText());
		assertEquals("拼团", ((TextView) adapter.getView(2, null, list).findViewById(R.id.event)).getText());
		assertEquals("到店咨询", ((TextView) adapter.getView(3, null, list).findViewById(R.id.textview_price)).getText());
		detail.onLoadMore();
		waitUntil(() -> adapter.getCount() == 5);

		// The row built earlier is the second product, so clicking it opens the product detail
		// page with productId=2.
		row.performClick();
		idle();
		assertEquals("file:///android_asset/HybridH5/productDetail.html?productId=2",
				shadowOf((WebView) top().getView().findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void galleryMovesOnEveryThreeSecondsAndAPictureOpensZoomed() throws Exception {
		openStore("1").mImageView.performClick();
		idle();
		Home_PageLayaoutBaseLynxFragmentShopDetailImage gallery = (Home_PageLayaoutBaseLynxFragmentShopDetailImage) top();
		assertEquals("门店", text(R.id.apps_navigation_title));
		for (int item : new int[] { 1, 2, 0 }) {
			// Each 3 seconds of fake time advances the pager by one, so the three steps read 1, 2,
			// then wrap to 0.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(item, gallery.viewPager.getCurrentItem());
		}

		// The first pager child is a picture whose tag holds its image URL, used below to find the
		// saved copy.
		View picture = gallery.viewPager.getChildAt(0);
		picture.performClick();
		idle();
		Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom zoom = (Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom) top();
		waitUntil(() -> zoom.currentBitmap != null);
		assertFalse(zoom.loadingDialog.isShowing());
		String url = (String) picture.getTag();
		// The zoom screen saves the download under imageDir, named by the URL's last path segment;
		// a non-empty file proves the bytes were written.
		assertTrue(new File(Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom.imageDir, url.substring(url.lastIndexOf('/') + 1)).length() > 0);
	}

	@Test
	public void locationOpensTheMapThatNavigatesAndPhoneCalls() throws Exception {
		Home_PageLayaoutBaseLynxFragmentShopDetail detail = openStore("1");
		detail.merchant_phoneTextView.performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		// Action and data are joined so a single assertion checks both parts of the call intent.
		assertEquals(Intent.ACTION_CALL + " tel:02885551234", call.getAction() + " " + call.getDataString());
		detail.merchant_location_btTextView.performClick();
		idle();
		assertEquals("锦江校区", text(R.id.apps_navigation_title));
		MapView map = (MapView) activity.findViewById(R.id.shop_map_view);
		// The map item's latitude is in micro-degrees (E6), the integer form of the decimal
		// latitude in the geo: URI checked below.
		assertEquals(30657420, ((MapMarkerOverlay) map.getOverlays().get(0)).items.get(0).getPoint().getLatitudeE6());
		activity.findViewById(R.id.shop_map_navi).performClick();
		Intent navi = shadowOf(activity).getNextStartedActivity();
		// Only the prefix is compared because a label follows inside the parentheses.
		assertTrue(navi.getDataString(), navi.getDataString().startsWith("geo:30.657420,104.083580?q=30.657420,104.083580("));
		// Back pops the map and returns to the store detail, whose name shows it is still intact.
		activity.onBackPressed();
		idle();
		assertEquals("锦江校区", text(R.id.shop_detail_name));
	}

	@Test
	public void aStoreWithoutPicturesPlaceOrPhoneOpensNothing() throws Exception {
		Home_PageLayaoutBaseLynxFragmentShopDetail detail = openStore("2");
		detail.mImageView.performClick();
		detail.merchant_location_btTextView.performClick();
		detail.merchant_phoneTextView.performClick();
		idle();
		// Store "2" has no pictures, place or phone, so none of the three clicks pushes a screen
		// or starts an activity.
		assertSame(detail, top());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** The store's share button, then this cell of the share sheet; the app that it starts. */
	private Intent share(String id, int cell) throws Exception {
		openStore(id);
		activity.findViewById(R.id.apps_navigation_share).performClick();
		// The share sheet is a dialog filled in later; the wait ends once its grid has been
		// inflated.
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_grid) != null);
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
		// The cell index doubles as the position and the id of the clicked item.
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void shareSendsTheShopBySms() throws Exception {
		Intent sms = share("1", 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("smsto:", sms.getDataString());
		assertEquals("成都市锦江区红星路二段88号", sms.getStringExtra("sms_body"));
		// Picking a cell also dismisses the share sheet.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareByWeiboEndsWithTheShopsLink() throws Exception {
		// Cell 0 starts a wrapping intent, so the actual send intent is the one carried in
		// EXTRA_INTENT; its text ends with the store link built from the id.
		Intent send = share("1", 0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("成都市锦江区红星路二段88号 http://www.shop.example/store.html?id=1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void anUnknownStoreSaysSoAndItsButtonClosesThePage() throws Exception {
		openStore("9");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("门店不存在", ((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText());
		// The dialog's button closes the detail page, leaving the setUp page on top.
		dialog.findViewById(R.id.dialog_butSumit).performClick();
		idle();
		assertSame(page, top());
	}

	@Test
	public void aboutUsShowsTheMerchant() throws Exception {
		bridge.VZHBNavigateTo("{\"pageName\":\"tab_about_us\"}");
		idle();
		// The about screen fills the name only after its request returns, so the wait checks both
		// that the view exists and that its text is non-empty.
		waitUntil(() -> activity.findViewById(R.id.about_merchant_name) != null && !text(R.id.about_merchant_name).isEmpty());
		assertEquals("成都课外辅导", text(R.id.about_merchant_name));
		assertEquals("关于我们", text(R.id.apps_navigation_title));
	}
}
