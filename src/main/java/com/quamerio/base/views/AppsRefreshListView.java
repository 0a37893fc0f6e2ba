/*
 * Drives both gestures from onTouchEvent. A downward drag at the top grows the header through
 * setHeaderHeight; crossing headerHeight flips releaseState and the header's label; lifting the
 * finger then either starts a refresh or collapses the header. An upward drag on the last row
 * accumulates pullUp, and lifting past half the header height starts loading more. The owner
 * answers with stopRefresh, stopLoadMore and setIsLastPage, which clear the busy flags and redraw
 * the header and the footer.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.chengdoukewaifudao.R;

/**
 * A list that refreshes when pulled down past its header (PullToRefreshHeader) and loads more when
 * pulled up at its end or when its footer is tapped. Row clicks report the row's index in the
 * adapter (the header is not counted).
 */
public class AppsRefreshListView extends ListView implements AdapterView.OnItemClickListener, View.OnClickListener {
	/** The finger moves this much farther than the header grows. */
	private static final float OFFSET_RADIO = 1.8f;

	private final PullToRefreshHeader header;
	private final TextView footerView;
	/** Full height of the header; pulled past it, release refreshes. */
	private final int headerHeight;
	/**
	 * Current header height in pixels, never negative; above 0 means the header is showing, which
	 * lets a pull continue even while the finger moves back up.
	 */
	private int visibleHeight;
	private AppsRefreshListViewListener listener;
	private AdapterView.OnItemClickListener rowClickListener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean isLastPage;
	/**
	 * refreshing and loadingMore stay true until the owner calls stopRefresh or stopLoadMore;
	 * while they are set, a new pull-refresh or load-more is blocked.
	 */
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * Changes only when the height crosses headerHeight, so the header's label is switched once
	 * per crossing, not on every move.
	 */
	private boolean releaseState;
	private boolean pulling;
	/**
	 * -1 means no gesture is in progress; the next move then measures from itself, giving dy 0.
	 */
	private float lastY = -1;
	/** How far the list has been pulled up at its end. */
	private int pullUp;

	public AppsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp in pixels, e.g. 180 px at density 3; the footer is three quarters of it (135 px)
		// and the load-more threshold half of it (90 px).
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.refresh_release),
				context.getString(R.string.refresh_pull), context.getString(R.string.refresh_refreshing));
		header.reset();
		// The header sits in a LinearLayout wrapper at height 0, which is why setHeaderHeight can
		// cast its layout params to LinearLayout.LayoutParams.
		LinearLayout headerView = new LinearLayout(context);
		headerView.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setTextColor(getResources().getColor(R.color.text_light));
		footerView.setOnClickListener(this);
		footer.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight * 3 / 4));
		addFooterView(footer, null, false);
		updateFooter();
	}

	private void setHeaderHeight(int height) {
		visibleHeight = Math.max(0, height);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) header.getLayoutParams();
		params.height = visibleHeight;
		header.setLayoutParams(params);
	}

	private boolean canLoadMore() {
		return pullLoadEnable && !isLastPage && !loadingMore;
	}

	private void updateFooter() {
		footerView.setVisibility(pullLoadEnable ? View.VISIBLE : View.GONE);
		if (loadingMore) {
			footerView.setText(R.string.load_more_loading);
		} else if (isLastPage) {
			footerView.setText(R.string.load_more_last_page);
		} else {
			// Label priority: loading, then last page, then the release hint once pullUp passes
			// half the header height, else the plain load-more text.
			footerView.setText(pullUp > headerHeight / 2 ? R.string.load_more_release : R.string.load_more);
		}
	}

	private void startRefresh() {
		refreshing = true;
		releaseState = false;
		setHeaderHeight(headerHeight);
		header.refreshing();
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (canLoadMore() && listener != null) {
			loadingMore = true;
			updateFooter();
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getY();
			}
			// dy is positive when the finger moves down; lastY is advanced on every move, so each
			// event adds only its own step.
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			// Position 0 is the header wrapper, so this holds only with the list at its top;
			// returning true keeps the list from scrolling while the header grows.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (visibleHeight > 0 || dy > 0)) {
				// 下拉: the header follows the finger
				pulling = true;
				// Damped by OFFSET_RADIO: a 90 px finger move adds 90/1.8 = 50 px of header.
				setHeaderHeight(visibleHeight + (int) (dy / OFFSET_RADIO));
				if (visibleHeight >= headerHeight && !releaseState) {
					releaseState = true;
					header.releaseToRefresh();
				} else if (visibleHeight < headerHeight && releaseState) {
					releaseState = false;
					header.pullToRefresh();
				}
				return true;
			}
			// getCount includes the header and the footer, so this needs the footer in view;
			// upward moves have negative dy and grow pullUp (40 px up adds 40), and moving down
			// shrinks it, never below 0.
			if (canLoadMore() && getLastVisiblePosition() == getCount() - 1 && (pullUp > 0 || dy < 0)) {
				// 上拉: at the end of the list
				pullUp = Math.max(0, pullUp - (int) dy);
				updateFooter();
			}
			break;
		default:
			// Any other action, such as up or cancel, ends the gesture.
			lastY = -1;
			// With a 180 px header, a pullUp of 100 is past 90 and loads more, while 60 only
			// resets.
			if (pullUp > headerHeight / 2) {
				pullUp = 0;
				startLoadMore();
			}
			pullUp = 0;
			updateFooter();
			if (pulling) {
				pulling = false;
				// A release past full height keeps the header open and refreshing; anything
				// shorter snaps it closed.
				if (releaseState) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
				// the rows must not take the end of a pull as a tap
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** A tap on the footer loads more. */
	@Override
	public void onClick(View view) {
		startLoadMore();
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		rowClickListener = listener;
		// This view stands in as the real listener so onItemClick can shift positions; a null
		// listener clears it entirely.
		super.setOnItemClickListener(listener == null ? null : this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One header and one footer around 10 rows give a count of 12; position 1 becomes row 0,
		// and the footer at 11 becomes row 10, which fails the range check.
		int row = position - getHeaderViewsCount();
		if (row >= 0 && row < getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
			rowClickListener.onItemClick(parent, view, row, id);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		updateFooter();
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setRefreshListViewListener(AppsRefreshListViewListener listener) {
		this.listener = listener;
	}

	/** Shows the header refreshing and asks the listener for the first page. */
	public void autoRefresh() {
		// Does not check pullRefreshEnable or whether a refresh is already running.
		startRefresh();
	}

	public void setIsLastPage(boolean lastPage) {
		isLastPage = lastPage;
		updateFooter();
	}

	public void stopLoadMore() {
		loadingMore = false;
		updateFooter();
	}

	public void stopRefresh() {
		// Acts only while refreshing, so it leaves a header that is being pulled alone.
		if (refreshing) {
			refreshing = false;
			header.reset();
			setHeaderHeight(0);
		}
	}
}
