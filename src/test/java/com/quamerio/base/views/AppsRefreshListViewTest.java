/*
 * Robolectric tests for the pull-to-refresh list, the empty view and the two category grid
 * adapters. The tests drive them with synthetic touch events and clicks, then read back header and
 * footer prompts. setUp gives the list three plain rows and a listener that appends refresh,
 * load-more and row-click events to the shared calls list. It then resumes the activity and drains
 * the main looper. Each test checks both the widget text and the exact order of recorded calls.
 */
package com.quamerio.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.base.vo.CategoryVO;
import com.quamerio.chengdoukewaifudao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list widgets: pull to refresh and load more, the empty view, the category strips. */
@RunWith(RobolectricTestRunner.class)
public class AppsRefreshListViewTest {
	private Activity activity;
	private AppsRefreshListView list;
	/**
	 * Every listener in a test appends here, so one toString comparison checks both which
	 * callbacks fired and in what order; JUnit builds a new instance per test, so it starts empty.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
		activity = controller.get();
		list = new AppsRefreshListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "一", "二", "三" }));
		list.setRefreshListViewListener(new RefreshListViewListener() {
			public void onRefresh() { calls.add("refresh"); }
			public void onLoadMore() { calls.add("more"); }
		});
		list.setOnItemClickListener((parent, view, position, id) -> calls.add("row " + position));
		activity.setContentView(list);
		// Resuming, making the activity visible and idling the looper lays the list out first, so
		// the header and footer views exist before any event or findViewById reaches them.
		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The finger at y: down, moves, up at the last. */
	private void drag(int... ys) {
		// The first y serves both as the down point and as the first move, so drag(60, 100) sends
		// down 60, move 60, move 100, up 100.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int y : ys) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
		// Idling runs whatever the list posted on release, such as the spring-back or the
		// load-more callback, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String header() {
		return ((TextView) list.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	/** The footer's text, or "" while it is hidden. */
	private String footer() {
		// The footer is read as the list's last child, and its first child as the text, so this
		// relies on the footer being laid out as the final view.
		TextView footer = (TextView) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0);
		return footer.getVisibility() == View.VISIBLE ? footer.getText().toString() : "";
	}

	@Test
	public void pullingDownPastTheHeaderRefreshesUntilStopRefresh() {
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 60, 0));
		// A 40 px pull from y=60 to y=100 still shows the pull prompt; the move to y=300 below, a
		// 240 px pull, switches it to the release prompt.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 100, 0));
		assertEquals("下拉刷新", header());
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 300, 0));
		assertEquals("松开刷新", header());
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 300, 0));
		// Idling for a second of looper time lets timed work posted on release complete before the
		// header is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("正在刷新…", header());
		// the row under the finger is not taken as tapped
		assertEquals("[refresh]", calls.toString());

		// stopRefresh resets the prompt and collapses the header, whose first child goes back to
		// height 0.
		list.stopRefresh();
		assertEquals("下拉刷新", header());
		assertEquals(0, ((ViewGroup) list.getChildAt(0)).getChildAt(0).getLayoutParams().height);
		drag(60, 100); // a short pull springs back
		// The expected calls below record this click at position 2 as row 1, one less than the
		// position passed.
		list.performItemClick(list.getChildAt(2), 2, 2);
		// autoRefresh enters the refreshing state and calls onRefresh without any touch, giving
		// the final "refresh" entry.
		list.autoRefresh();
		assertEquals("正在刷新…", header());
		assertEquals("[refresh, row 1, refresh]", calls.toString());
	}

	@Test
	public void pullingUpAtTheEndLoadsMoreUntilTheLastPage() {
		// The footer stays hidden until load-more is enabled.
		assertEquals("", footer());
		list.setPullLoadEnable(true);
		assertEquals("查看更多", footer());
		// An upward drag of 150 px, from 300 to 150, at the end of a three-row list starts
		// loading.
		drag(300, 250, 150);
		assertEquals("正在加载…", footer());
		list.stopLoadMore();
		assertEquals("查看更多", footer());
		((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0).performClick();
		list.stopLoadMore();
		list.setIsLastPage(true);
		assertEquals("已经是最后一页", footer());
		// Once the last page is set, the same upward drag records nothing new, so calls still
		// holds exactly two "more" entries.
		drag(300, 250, 150);
		assertEquals("[more, more]", calls.toString());
	}

	@Test
	public void theEmptyViewTellsNoNetworkFromNoRows() {
		AppsEmptyView empty = new AppsEmptyView(activity, null);
		TextView message = (TextView) empty.getChildAt(0);
		empty.setNotNetShow();
		assertEquals("网络不给力，请检查网络后重试", message.getText().toString());
		empty.setEmptyShow();
		assertEquals("暂无数据", message.getText().toString());
		empty.setEmptyContentShow();
		assertEquals("暂无内容", message.getText().toString());
	}

	@Test
	public void categoryStripsReportTapsAndItemPositions() {
		// Both adapters get the same two empty items, each in its own ArrayList, so releasing one
		// adapter leaves the other's list intact.
		List<CategoryVO> categories = Arrays.asList(new CategoryVO(), new CategoryVO());
		CategoryChooseAdapter choose = new CategoryChooseAdapter(new ArrayList<CategoryVO>(categories), activity);
		CategoryItemAdapter items = new CategoryItemAdapter(new ArrayList<CategoryVO>(categories), activity);
		choose.setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener((view, position) -> calls.add("choose " + position));
		items.setPhoto_Info_Tab_Level3_layout1_Choose_BaseAdapterListener((view, position) -> calls.add("item " + position));
		LinearLayout screen = new LinearLayout(activity);
		GridView[] strips = { new GridView(activity), new GridView(activity) };
		for (GridView strip : strips) {
			// Two columns in a 300x100 strip put both cells in one row, so the second cell lies to
			// the right of the first.
			strip.setNumColumns(2);
			screen.addView(strip, new LinearLayout.LayoutParams(300, 100));
		}
		strips[0].setAdapter(choose);
		strips[1].setAdapter(items);
		activity.setContentView(screen);
		shadowOf(Looper.getMainLooper()).idle();

		// The second cell of the first strip reports position 1 and the first cell of the second
		// strip reports 0, as the expected "[choose 1, item 0]" shows.
		strips[0].getChildAt(1).findViewById(R.id.gallery_bt).performClick();
		strips[1].getChildAt(0).findViewById(R.id.gallery_bt).performClick();
		assertEquals("[choose 1, item 0]", calls.toString());
		// leftPositions holds each laid-out cell's left edge, so the second column's value is
		// larger.
		assertTrue(choose.leftPositions.get(1) > choose.leftPositions.get(0));

		// release empties the adapter, leaving a count of 0.
		choose.release();
		assertEquals(0, choose.getCount());
	}
}
