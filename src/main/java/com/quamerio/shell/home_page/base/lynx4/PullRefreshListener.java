/*
 * Pull-to-refresh callbacks for the list. Pulling down resets paging to page 1, releases the three
 * auto-play views and, 500 ms later, has DelayedRefreshTask message the UI handler. Pulling up
 * advances pageNumber and loads that page.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements
PullToRefreshBase.OnRefreshListener2<ListView> {
final Home_PageLayoutBaseLynxkFragment4New fragment;
	PullRefreshListener(Home_PageLayoutBaseLynxkFragment4New fragment) {
		this.fragment=fragment;
	}

	public final void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.pageNumber = 1;
		fragment.titleView.releas();
		fragment.bottomAutoPlayView.releas();
		fragment.branchAutoPlayView.releas();
		fragment.uiHandler.postDelayed(
				new DelayedRefreshTask(this), 500);
	}

	public final void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// The counter is incremented before loading, so the first pull-up after a refresh requests
		// page 2.
		fragment.pageNumber++;
		fragment.loadNextProductData(fragment.pageNumber);
	}
}
