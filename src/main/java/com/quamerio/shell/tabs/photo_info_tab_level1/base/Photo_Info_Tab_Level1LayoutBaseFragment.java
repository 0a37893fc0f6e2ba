/*
 * Base of the level-1 news tabs. It owns the list, its paging and the empty view, and subclasses
 * supply only the row adapter and what a tap opens. The view is built once: the adapter is created
 * over pageInfoList and the list's automatic refresh starts. loadPage records the requested page,
 * and the reply uses it to decide whether to clear the rows. The reply then appends the new rows,
 * stores the server's current page, and turns load-more off once the rows reach count.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.base.views.AppsRefreshListViewListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.PageInfo;
import com.quamerio.base.vo.VO;
import com.quamerio.chengdoukewaifudao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A news tab: the tab's articles from the server (tabs_getPhotoInfoTabList, paged with
 * current/pageCount/count), pulled down to refresh and up for the next page. The layouts give the
 * rows (getListViewAdapyer) and open a tapped item (onItemClick).
 */
public abstract class Photo_Info_Tab_Level1LayoutBaseFragment extends AppsRootFragment implements HttpRequestListener,
		AppsRefreshListViewListener, AdapterView.OnItemClickListener {
	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	/**
	 * The subclass builds it over pageInfoList, so appending to that list and notifying the
	 * adapter is all a page load needs.
	 */
	protected BaseListAdapter adapter;
	/**
	 * Shared by the adapter and the tap handler, so a position in the list view is an index into
	 * this list.
	 */
	protected final List<PageInfo> pageInfoList = new ArrayList<PageInfo>();
	/**
	 * currentPage is the page the server says it sent, and load-more asks for the one after it.
	 */
	protected int currentPage;
	/**
	 * requestedPage is what loadPage last asked for. It decides whether a reply replaces the rows
	 * or extends them.
	 */
	private int requestedPage;
	private View rootView;

	/**
	 * Called once, when the view is first built, with pageInfoList. The adapter it returns is the
	 * one notified after each page.
	 */
	protected abstract BaseListAdapter getListViewAdapyer(List list);

	/** Opens a tapped item. */
	protected void onItemClick(VO vo) {
	}

	/** Lets a layout add its own values to the arguments of the item it opens. */
	protected void onPutArguments(Bundle arguments) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title is set on every call, including when the kept view is returned.
		if (fragmentInfo != null) {
			setTitle(fragmentInfo.getTitle());
		}
		// shown again after a pushed screen: the list as it was
		if (rootView != null) {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_base_view, container, false);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.photo_info_empty);
		listView = (AppsRefreshListView) rootView.findViewById(R.id.photo_info_listview);
		adapter = getListViewAdapyer(pageInfoList);
		listView.setAdapter(adapter);
		// Load-more stays off until a reply shows that the server has more rows than are held.
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		listView.autoRefresh();
		return rootView;
	}

	/** Asks for one page of the tab's articles (pages count from 1). */
	protected void loadPage(int page) {
		requestedPage = page;
		Map<String, String> params = new HashMap<String, String>();
		// Without fragment info, customizeTabId goes into the map as null.
		params.put("customizeTabId", fragmentInfo == null ? null : fragmentInfo.getCustomizeTabId());
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "vzmappcallback");
		new HttpRequest(getActivity()).post(this, AppsDataInfo.getInstance(getActivity()).getServer()
				+ "/wc_mg/tabs_getPhotoInfoTabList.action", params);
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		loadPage(currentPage + 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes pageInfoList directly.
		onItemClick(pageInfoList.get(position));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// An empty reply is treated like one that cannot be unwrapped. The rows stay as they were,
		// and the empty view shows its no-content state only if there are none.
		JSONObject json = TextUtils.isEmpty(result) ? null : AppUtils.subStringToJSONObject(result);
		if (json == null) {
			showEmpty(false);
			return;
		}
		// Rows are cleared only when a page-1 reply arrives, so a failed refresh keeps the old
		// rows on screen.
		if (requestedPage == 1) {
			pageInfoList.clear();
		}
		JSONArray rows = json.optJSONArray("pageInfoList");
		for (int i = 0; rows != null && i < rows.length(); i++) {
			pageInfoList.add(PageInfo.createFromJSON(rows.optJSONObject(i)));
		}
		// Falls back to the requested page when the reply omits current.
		currentPage = json.optInt("current", requestedPage);
		// With count 23 and pages of 10, the list holds 23 rows after page 3 and this becomes
		// true. A missing count reads as 0, which also marks the last page.
		boolean lastPage = pageInfoList.size() >= json.optInt("count");
		listView.setIsLastPage(lastPage);
		listView.setPullLoadEnable(!lastPage);
		adapter.notifyDataSetChanged();
		showEmpty(false);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		listView.stopRefresh();
		listView.stopLoadMore();
		showEmpty(true);
	}

	/**
	 * Without rows the empty view says why, over the list (which can still be pulled to try
	 * again).
	 */
	private void showEmpty(boolean notNet) {
		// The empty view is shown only when no rows are held. With rows it is hidden, whatever the
		// reason for the call.
		emptyView.setVisibility(pageInfoList.isEmpty() ? View.VISIBLE : View.GONE);
		if (notNet) {
			emptyView.setNotNetShow();
		} else {
			emptyView.setEmptyShow();
		}
	}
}
