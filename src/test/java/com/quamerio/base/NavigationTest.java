/*
 * Drives AppsMainActivity's tabs and navigation stack directly. Tab slots are clicked, and screens
 * are pushed and popped on an AppsRootFragment. Each step is followed by draining the main looper
 * so the fragment transactions take effect before fragment states are checked. A fresh activity
 * controller for every test lets the lifecycle test run the activity through to destruction.
 */
package com.quamerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quamerio.AppTestSupport;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Tab switching, the navigation stack and the title bar. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	private ActivityController<AppsMainActivity> controller;
	private AppsMainActivity activity;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		controller = AppTestSupport.startApp();
		activity = controller.get();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static VZHBWebView page(String url) {
		VZHBWebView page = new VZHBWebView();
		Bundle arguments = new Bundle();
		arguments.putString("url", url);
		page.setArguments(arguments);
		return page;
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.apps_navigation_title)).getText().toString();
	}

	@Test
	public void tappingATabShowsItAndTappingBackKeepsTheFirst() {
		AppsFragment home = activity.GetCurrentFragment();

		activity.findViewById(R.id.tab_slot_1).performClick();
		idle();
		AppsFragment news = activity.GetCurrentFragment();
		// The fragment for slot 1 is built from the class named at index 1 of fragmentNetInfoList.
		assertEquals(activity.fragmentNetInfoList.get(1).getClassName(), news.getClass().getName());
		assertTrue(news.isAdded() && !news.isDetached());
		// Switching tabs detaches the old tab's fragment rather than removing it, so tapping slot
		// 0 brings back the same instance.
		assertTrue(home.isDetached());

		activity.findViewById(R.id.tab_slot_0).performClick();
		idle();
		assertSame(home, activity.GetCurrentFragment());
		assertFalse(home.isDetached());
		assertTrue(news.isDetached());
	}

	@Test
	public void pushShowsAScreenWithBackAndPopReturns() {
		AppsRootFragment home = (AppsRootFragment) activity.GetCurrentFragment();
		VZHBWebView page = page("http://www.shop.example/HybridH5/productDetail.html?productId=8");

		home.pushNext(page, true);
		idle();
		assertTrue(page.isResumed());
		// A pushed screen detaches the one under it and records the root as its
		// navigationFragment.
		assertTrue(home.isDetached());
		assertSame(home, page.navigationFragment);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.apps_navigation_back).getVisibility());
		page.setTitle("商品详情");
		assertEquals("商品详情", title());

		activity.onBackPressed();
		idle();
		assertFalse(page.isAdded());
		assertTrue(home.isResumed());
		// At the bottom of the stack the back button is INVISIBLE rather than GONE, so it still
		// takes its space in the bar.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.apps_navigation_back).getVisibility());

		home.pushNext(page("http://h5.example/HybridH5/logistics.html"), true);
		idle();
		// The bar's back button pops the same way the system back key does.
		activity.findViewById(R.id.apps_navigation_back).performClick();
		idle();
		assertSame(home, activity.GetCurrentFragment());
		assertTrue(home.isResumed());
	}

	@Test
	public void popToAFoundScreenAndBringAPushedOneBack() {
		AppsRootFragment home = (AppsRootFragment) activity.GetCurrentFragment();
		Bundle tab = new Bundle();
		tab.putString("fragment", VZHBWebView.class.getName());
		tab.putString("customizedTabId", "107");
		tab.putString("sysTabName", "About-Merchant");
		tab.putString("homePage", "layout17");
		tab.putString("title", "关于我们");
		tab.putString("url", "http://www.mall.example/HybridH5/myGroup.html");
		// The bundle's keys fill fragmentInfo, so the customized tab id and title can be read back
		// from it.
		AppsFragment more = home.pushMore(VZHBWebView.class.getName(), true, tab);
		idle();
		assertEquals("107", more.fragmentInfo.getCustomizeTabId());
		assertEquals("关于我们", more.fragmentInfo.getTitle());
		assertTrue(more.isResumed());

		AppsPageFragment list = new AppsPageFragment(home, 0);
		home.pushNext(list, true);
		idle();
		// fragmentIsExist gives 1 for the pushed More page and -1 for a class that is not on the
		// stack.
		assertEquals(1, home.fragmentIsExist(VZHBWebView.class));
		assertEquals(-1, home.fragmentIsExist(TabListRequestCallback.class));

		// pop with an index removes every screen above that index, here the list.
		home.pop(home.fragmentIsExist(VZHBWebView.class));
		idle();
		assertFalse(list.isAdded());
		assertTrue(more.isResumed());

		home.pushNext(new AppsPageFragment(home, 0), true);
		idle();
		// Bringing the pushed page back to the top removes the list screen above it, as the -1 for
		// AppsPageFragment then shows.
		more.selfShouldBeActive();
		idle();
		assertTrue(more.isResumed());
		assertEquals(1, home.fragmentIsExist(VZHBWebView.class));
		assertEquals(-1, home.fragmentIsExist(AppsPageFragment.class));
	}

	@Test
	public void titleBarAndShareButtonFollowTheScreenOnTop() {
		AppsRootFragment home = (AppsRootFragment) activity.GetCurrentFragment();
		View navigation = activity.appsFragmentGetNavigationView();
		Button share = (Button) activity.findViewById(R.id.apps_navigation_share);

		// Hiding the bar sets GONE, so it takes no space.
		home.showNavigationBar(false);
		assertEquals(View.GONE, navigation.getVisibility());
		home.showNavigationBar(true);
		assertEquals(View.VISIBLE, navigation.getVisibility());

		AppsPageFragment screen = new AppsPageFragment(home, 0);
		home.pushNext(screen, true);
		idle();
		final Map<String, Button> clicked = new HashMap<String, Button>();
		screen.appsFragmentsetShareBtVisiable();
		screen.appsFragmentsetShareBtClicktListener(button -> clicked.put("share", button));
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		assertSame(share, clicked.get("share"));
		screen.appsFragmentsetShareBtINVISIBLE();
		assertEquals(View.GONE, share.getVisibility());

		screen.appsFragmentsetShareBtVisiable();
		// Popping the screen also hides the share button it had shown.
		home.pop();
		idle();
		assertEquals(View.GONE, share.getVisibility());
	}

	@Test
	public void activityResultsReachTheScreenThatAsked() {
		activity.findViewById(R.id.tab_slot_4).performClick();
		idle();
		AppsFragment more = activity.GetCurrentFragment();
		AppsFragment other = new AppsPageFragment((AppsRootFragment) more, 0);
		// Each fragment has its own unique tag, and the request code below is built from it.
		assertNotSame(more.getUniqueTag(), other.getUniqueTag());

		Intent pick = new Intent(Intent.ACTION_PICK);
		// The tag times ten plus two routes an album result to this screen. A result with null
		// data makes it toast data null.
		activity.startActivityForResult(pick, Integer.parseInt(more.getUniqueTag()) * 10 + 2);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
		idle();

		assertEquals("data null", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycleIsForwardedWithoutFailing() {
		// Runs the whole pause, stop and destroy path to show that no forwarded callback throws.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}
}
