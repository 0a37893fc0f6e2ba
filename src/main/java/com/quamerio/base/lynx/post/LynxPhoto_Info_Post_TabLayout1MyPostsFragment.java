/*
 * Shows the member's posts in an AppsRefreshListView fed by a SimpleAdapter over postList, a list
 * of maps with title and createTime keys. The first onCreateView builds the view and asks for page
 * 1, and later calls reuse that view without a new request. Every request goes through loadPosts.
 * A reply either replaces or extends postList depending on the page the server reports, and a
 * reply without postList is handled as a failure.
 */
package com.quamerio.base.lynx.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.base.views.AppsRefreshListViewListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 我的供求: the member's own posts, a page at a time, each with its title and date. */
public class LynxPhoto_Info_Post_TabLayout1MyPostsFragment extends AppsRootFragment implements HttpRequestListener,
		AppsRefreshListViewListener {
	private View rootView;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private SimpleAdapter adapter;
	/**
	 * In each map, the title and createTime keys are bound to the row's title and detail text
	 * views through the adapter's from and to arrays.
	 */
	private final List<Map<String, String>> postList = new ArrayList<Map<String, String>>();
	/**
	 * The page the last good reply reported; load-more asks for the one after it.
	 */
	private int currentPage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set on every onCreateView, before loadPosts and onResume use it.
		mContext = getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_member_layout1_list, container, false);
			listView = (AppsRefreshListView) rootView.findViewById(R.id.member_list);
			emptyView = (AppsEmptyView) rootView.findViewById(R.id.member_list_empty);
			adapter = new SimpleAdapter(mContext, postList, R.layout.adapter_member_layout1_list_item,
					new String[] { "title", "createTime" }, new int[] { R.id.member_item_title, R.id.member_item_detail });
			listView.setAdapter(adapter);
			// The list view shows emptyView by itself whenever the adapter has no rows.
			listView.setEmptyView(emptyView);
			listView.setRefreshListViewListener(this);
			loadPosts(1);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(mContext.getString(R.string.my_posts));
	}

	private void loadPosts(int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "vzmappcallback");
		// The member id saved at login; when none is saved, the default null is put in the map.
		params.put("memberId", (String) ConfigStore.readConfig(mContext, "MicroMallloginFile", "memberId", null, ConfigStore.TYPE_STRING));
		params.put("current", String.valueOf(page));
		new HttpRequest(mContext).post(this,
				AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_getPostList.action", params);
	}

	@Override
	public void onRefresh() {
		loadPosts(1);
	}

	@Override
	public void onLoadMore() {
		loadPosts(currentPage + 1);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		listView.stopRefresh();
		listView.stopLoadMore();
		JSONObject page = AppUtils.subStringToJSONObject(result);
		// Both a reply that is not JSON and one without postList end up here and are handled as a
		// failure.
		JSONArray posts = page == null ? null : page.optJSONArray("postList");
		if (posts == null) {
			httpRequestDidFail(request, url);
			return;
		}
		currentPage = page.optInt("current");
		// Page 1 replaces the rows and any other page appends. For example, with count 23 and
		// pages of 10, pages 1, 2 and 3 give 10, 20 and 23 rows, and load-more is turned off after
		// page 3.
		if (currentPage == 1) {
			postList.clear();
		}
		for (int i = 0; i < posts.length(); i++) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", posts.optJSONObject(i).optString("title"));
			row.put("createTime", posts.optJSONObject(i).optString("createTime"));
			postList.add(row);
		}
		listView.setPullLoadEnable(postList.size() < page.optInt("count"));
		// Sets what the empty view will say; the view itself appears only while the adapter has no
		// rows.
		emptyView.setEmptyShow();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Only the empty view's text changes, so rows already shown stay on screen.
		emptyView.setNotNetShow();
	}
}
