// SHELL (issue 6)
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list that loads more at the end and refreshes when pulled down. */
public class AppsRefreshListView extends ListView {
	public AppsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPullLoadEnable(boolean enable) {
	}

	public void setPullRefreshEnable(boolean enable) {
	}

	public void setRefreshListViewListener(AppsRefreshListViewListener listener) {
	}

	public void autoRefresh() {
	}

	public void setIsLastPage(boolean lastPage) {
	}

	public void stopLoadMore() {
	}

	public void stopRefresh() {
	}
}
