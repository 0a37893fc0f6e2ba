/*
 * Exercises the H5 page host together with the bridge commands that change screens or start system
 * activities. Each test starts from one product detail page on the first tab. Outcomes are read
 * from the fragment on top, from openedPage, from the activity Robolectric recorded as started, or
 * from the script the page evaluated last. Calls the bridge should refuse are checked by nothing
 * new appearing.
 */
package com.quamerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.views.ItemsDialog;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.tabs.flexi_form.layout1.Flexi_FormLayout1Fragment;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The H5 page host and the bridge commands that open pages, set the title, or hand on to the system. */
@RunWith(RobolectricTestRunner.class)
public class BridgePageTest {
	private BridgePage p;

	@Before
	public void setUp() throws Exception {
		p = new BridgePage("http://www.shop.example/HybridH5/productDetail.html?productId=8");
	}

	private String title() {
		return ((TextView) p.activity.findViewById(R.id.apps_navigation_title)).getText().toString();
	}

	@Test
	public void pageShowsItsAssetAndHearsWhenCoveredAndShownAgain() throws Exception {
		// The remote url's path from HybridH5 onward, query included, is loaded from the app
		// assets instead.
		assertEquals("file:///android_asset/HybridH5/productDetail.html?productId=8", shadowOf(p.web).getLastLoadedUrl());
		for (String name : new String[] { "index1", "productDetail", "logistics", "myOrder", "myGroup", "myCoupon" }) {
			// open throws if an asset is missing, so this proves each page the bridge may load is
			// bundled.
			p.activity.getAssets().open("HybridH5/" + name + ".html").close();
		}
		p.page.navigationFragment.pushNext(new AppsPageFragment(p.page.navigationFragment, 0), true);
		BridgePage.idle();
		// Covering the page tells its script it disappeared. Going back tells the script it
		// appeared again.
		assertEquals("javascript:VZHBViewDidDisappare()", p.lastScript());
		p.activity.onBackPressed();
		BridgePage.idle();
		assertEquals("javascript:VZHBViewDidAppare()", p.lastScript());
	}

	@Test
	public void navigateToOpensPagesLinksAndTabs() throws Exception {
		// The productId in data becomes the query of the opened asset url.
		p.android.VZHBNavigateTo("{\"pageName\":\"tab_product_detail\",\"data\":{\"productId\":\"88\"}}");
		BridgePage.idle();
		assertEquals("file:///android_asset/HybridH5/productDetail.html?productId=88", p.openedPage());

		// Here data is a JSON string holding the url rather than an object, and an outside url
		// goes to the browser through ACTION_VIEW.
		p.android.VZHBRedirectTo("{\"pageName\":\"tab_webview_outurl\",\"data\":\"{\\\"url\\\":\\\"https://www.example.com/a\\\"}\"}");
		Intent browser = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.example.com/a", browser.getDataString());

		// A tab class that the tab list lacks opens nothing.
		AppsFragment shown = p.top();
		p.android.VZHBNavigateTo("{\"pageName\":\"tab_news_banner\"}");
		BridgePage.idle();
		assertSame(shown, p.top());

		// Without a tab list, the class is looked up in the More list.
		AppUtils.setLogin(true, p.activity);
		// The tab list is moved into the data source and then emptied, so the lookup has only the
		// More list to use.
		p.android.webViewController.setDataSource(new ArrayList<AppsFragmentInfo>(p.android.webViewController.tabList));
		p.android.webViewController.tabList = new ArrayList<AppsFragmentInfo>();
		p.android.VZHBNavigateTo("{\"pageName\":\"tab_customized_service\"}");
		BridgePage.idle();
		// Login was set first, and the customized service tab then opens as its Flexi_Form
		// fragment.
		assertEquals(Flexi_FormLayout1Fragment.class, p.top().getClass());
	}

	@Test
	public void loginNeedingPagesOpenOnlyWhenLoggedIn() throws Exception {
		String coupon = "{\"pageName\":\"hybrid\",\"data\":{\"url\":\"http://www.mall.example/HybridH5/myCoupon.html\"}}";
		// While logged out, neither the hybrid coupon page nor my_order opens anything.
		p.android.VZHBNavigateTo(coupon);
		p.android.VZHBNavigateTo("{\"pageName\":\"my_order\"}");
		BridgePage.idle();
		assertNull(p.openedPage());

		AppUtils.setLogin(true, p.activity);
		p.android.VZHBNavigateTo(coupon);
		BridgePage.idle();
		assertEquals("file:///android_asset/HybridH5/myCoupon.html", p.openedPage());
		p.android.VZHBNavigateTo("{\"pageName\":\"my_order\"}");
		BridgePage.idle();
		assertEquals("file:///android_asset/HybridH5/myOrder.html", p.openedPage());
	}

	@Test
	public void navigateToIgnoresWhatItCannotRead() {
		// In turn: text that is not JSON, no pageName, an unknown tab, productId under the wrong
		// key, and hybrid without a url. None of them may open a screen or start an activity.
		for (String call : new String[] { "not json", "{\"data\":{}}", "{\"pageName\":\"tab_nowhere\"}",
				"{\"pageName\":\"tab_product_detail\",\"data\":{\"id\":\"88\"}}", "{\"pageName\":\"hybrid\"}" }) {
			p.android.VZHBNavigateTo(call);
		}
		BridgePage.idle();
		assertSame(p.page, p.top());
		assertNull(shadowOf(p.activity).getNextStartedActivity());
	}

	@Test
	public void titleGoesToThePageAndNotToTheScreenUnderIt() {
		AppsRootFragment root = p.page.navigationFragment;
		root.setTitle("首页");
		p.android.VZHBSetPageTitle("{\"title\":\"商品详情\"}");
		assertEquals("商品详情", title());
		// A call without title clears the bar to an empty string.
		p.android.VZHBSetPageTitle("{}");
		assertEquals("", title());
		p.activity.onBackPressed();
		BridgePage.idle();
		// Going back restores the root's own title, so the page's title was never written into the
		// root.
		assertEquals("首页", title());
	}

	@Test
	public void dialerAndShareReachTheSystem() {
		p.android.VZHBMakePhoneCall("{\"phoneNum\":\"10086\"}");
		Intent dial = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The number becomes a tel: uri on ACTION_DIAL, which opens the dialer without calling.
		assertEquals("tel:10086", dial.getDataString());

		p.android.VZHBShowShareView("{\"content\":\"好店\",\"iconUrl\":\"http://h/a.png\",\"link\":\"http://h\",\"title\":\"T\"}");
		// The share intent arrives wrapped in a chooser under EXTRA_INTENT, with content as its
		// text and the icon url as its stream.
		Intent share = shadowOf(p.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("好店", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("http://h/a.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
		// No phoneNum, and a share without title, start nothing.
		p.android.VZHBMakePhoneCall("{}");
		p.android.VZHBShowShareView("{\"content\":\"好店\",\"iconUrl\":\"http://h/a.png\",\"link\":\"http://h\"}");
		assertNull(shadowOf(p.activity).getNextStartedActivity());
	}

	@Test
	public void refreshAskedOnTheBridgeThreadReloadsOnTheMainThread() throws Exception {
		Thread bridge = new Thread(() -> p.android.VZHBPageRefresh("{}"));
		bridge.start();
		bridge.join();
		// When called off the main thread, the reload waits for the main looper, so none is seen
		// before idling.
		assertEquals(0, shadowOf(p.web).getReloadInvocations());
		BridgePage.idle();
		assertEquals(1, shadowOf(p.web).getReloadInvocations());
	}

	@Test
	public void pageWithoutUrlCanBeLeft() {
		p.page.navigationFragment.pushNext(BridgePage.page(null), true);
		BridgePage.idle();
		p.activity.onBackPressed();
		BridgePage.idle();
		assertSame(p.page, p.top());
	}

	@Test
	public void pickedOrTakenPhotoGoesBackToThePageThatAsked() throws Exception {
		p.android.VZHBPickPhoto("{\"hbCallback\":\"onPhoto\"}");
		// While logged out, no album or camera choice appears, and the member screen opens
		// instead.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ItemsDialog);
		BridgePage.idle();
		assertTrue(p.top() instanceof MemberLayout1Fragment);
		p.activity.onBackPressed();
		BridgePage.idle();

		AppUtils.setLogin(true, p.activity);
		p.android.VZHBPickPhoto("{\"hbCallback\":\"onPhoto\"}");
		ShadowDialog.getLatestDialog().findViewById(R.id.items1).performClick();
		IntentForResult album = shadowOf(p.activity).getNextStartedActivityForResult();
		// The request code is the page's unique tag times ten plus two, which routes the result
		// back to this page.
		assertEquals(Integer.parseInt(p.page.getUniqueTag()) * 10 + 2, album.requestCode);
		shadowOf(p.activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
		JSONObject reply = p.reply();
		assertEquals("onPhoto", reply.getString("event"));
		assertEquals("content://media/7", reply.getJSONObject("result").getJSONObject("data").getString("image"));

		p.android.VZHBPickPhoto("{\"hbCallback\":\"onShot\"}");
		ShadowDialog.getLatestDialog().findViewById(R.id.items2).performClick();
		IntentForResult camera = shadowOf(p.activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera returns no data, so the reply uses the uri passed out under EXTRA_OUTPUT.
		shadowOf(p.activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		reply = p.reply();
		assertEquals("onShot", reply.getString("event"));
		assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString(),
				reply.getJSONObject("result").getJSONObject("data").getString("image"));
	}
}
