/*
 * Exercises the photo info list tabs against ShopServer: slot 1 holds layout 3 articles and slot 2
 * holds layout 4 cases. openTab clicks a slot and waits until the list has the expected number of
 * rows. openRow taps a row and returns the detail fragment's view once its dialog has closed.
 * Tests edit server.data to change what the server returns. They also switch OpenCache in
 * cache.data to decide whether a missing article falls back to a cached copy.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quamerio.AppTestSupport;
import com.quamerio.base.AppsFragment;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.quamerio.stub.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The news tabs (资讯 layout 3, 案例 layout 4): their lists, the details, the cache and the share. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {
	/**
	 * Its data map is shared with the running server, so edits to it change later replies.
	 */
	private ShopServer server;
	private AppsMainActivity activity;

	@Before
	public void setUp() throws Exception {
		server = ShopServer.start();
		activity = AppTestSupport.startApp().get();
	}

	private AppsRefreshListView openTab(int slot, int rows) throws Exception {
		activity.findViewById(slot).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AppsRefreshListView list = (AppsRefreshListView) activity.GetCurrentFragment().getView().findViewById(R.id.photo_info_listview);
		// The adapter holds two entries besides the data rows, so the count minus 2 is compared.
		// For example, 3 articles give a count of 5.
		AppTestSupport.waitUntil(() -> list.getAdapter().getCount() - 2 == rows);
		return list;
	}

	/** Taps a row (the header is row 0 of the list) and waits for the detail's reply. */
	private View openRow(ListView list, int row) throws Exception {
		// Position row + 1 skips the header at position 0. The view passed is null, so the click
		// is handled from the position alone.
		list.performItemClick(null, row + 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		View detail = ((AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content)).getView();
		// The detail shows a dialog while it loads, and it closes once the reply has been applied.
		// This needs a dialog to have been shown already, since getLatestDialog would otherwise be
		// null.
		AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return detail;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void newsTabPagesItsArticlesAndARowOpensItsDetail() throws Exception {
		AppsRefreshListView list = openTab(R.id.tab_slot_1, 3);
		// Position 2 is the second article, because the header takes position 0.
		assertEquals("新学期课程表", text(list.getAdapter().getView(2, null, list), R.id.textview_title));
		// A click on the list with a null view loads the next page, which adds one article and
		// makes 4.
		list.onClick(null);
		AppTestSupport.waitUntil(() -> list.getAdapter().getCount() - 2 == 4);

		View detail = openRow(list, 0);
		assertEquals("暑期班开始报名", text(detail, R.id.level1_layout3_textview_title));

		activity.findViewById(R.id.apps_navigation_share).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// The started intent wraps the actual send intent in EXTRA_INTENT. Its text is the title,
		// a space, then the share link.
		Intent sina = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("暑期班开始报名 http://127.0.0.1:18080/share/news/1", sina.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aRecycledRowOfAnArticleWithoutAPictureShowsNone() throws Exception {
		AppsRefreshListView list = openTab(R.id.tab_slot_1, 3);
		// The row made for position 1 is handed back as the convertView for position 2, as a list
		// recycles rows. Its image view has to end with no drawable, whatever position 1 set in
		// it.
		View row = list.getAdapter().getView(1, null, list);
		list.getAdapter().getView(2, row, list);
		assertNull(((ImageView) row.findViewById(R.id.imageView1)).getDrawable());
	}

	@Test
	public void caseTabDetailShowsPriceInCurrencyAndUnitAndItsPicture() throws Exception {
		AppsRefreshListView list = openTab(R.id.tab_slot_2, 2);
		View detail = openRow(list, 0);
		assertEquals("200", text(detail, R.id.level1_layout4_price));
		assertEquals("元/小时", text(detail, R.id.level1_layout4_price_unit));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.level1_layout4_myshow_description).getVisibility());
		// Back pops the detail, so the list is on top again for the next openRow.
		activity.onBackPressed();

		// no unit: the currency alone; no picture: no image
		View plain = openRow(list, 1);
		assertEquals("元", text(plain, R.id.level1_layout4_price_unit));
		assertEquals(View.GONE, plain.findViewById(R.id.level1_layout4_imageview).getVisibility());
	}

	@Test
	public void anArticleTheServerNoLongerHasComesFromTheCacheWhenItIsOn() throws Exception {
		// the cache is on by the settings (data.js openCache)
		AppsRefreshListView list = openTab(R.id.tab_slot_1, 3);
		// Opening the article once, with caching on, is what puts it in the cache.
		openRow(list, 1);
		activity.onBackPressed();
		((JSONObject) server.data.get("news")).getJSONArray("photoInfos").remove(1);

		// The server's photoInfos has dropped this article, so the title shown here can only come
		// from the cache.
		View cached = openRow(list, 1);
		assertEquals("新学期课程表", text(cached, R.id.level1_layout3_textview_title));
		activity.onBackPressed();

		// With OpenCache off, the same tap finds nothing. The title stays empty and the detail's
		// scroll view is hidden.
		ConfigStore.saveConfig(activity, "cache.data", "OpenCache", false, ConfigStore.TYPE_BOOLEAN, true);
		View empty = openRow(list, 1);
		assertTrue(text(empty, R.id.level1_layout3_textview_title).isEmpty());
		assertEquals(View.GONE, empty.findViewById(R.id.level1_layout3_detail_scrollview).getVisibility());
	}
}
