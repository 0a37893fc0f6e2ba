/*
 * Lists the logged-in member's collected products, page by page, in a pull-to-refresh list. The
 * view, adapter and list are built once and kept in rootView, and the first page is requested only
 * then, so coming back to the fragment shows the same rows without reloading. Refresh asks for
 * page 1 and load-more for currentPage + 1. The reply sets currentPage from the server, clears the
 * rows on page 1, appends the products, and keeps load-more on while fewer rows are held than the
 * server's count. A tap pushes a web view with the product's detail page.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.VZHBWebView;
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

/** 我的收藏: the member's collected products, a page at a time; a tap opens the product's detail page. */
public class MemberLayout1Fragment_Collet extends AppsRootFragment implements HttpRequestListener,
		AppsRefreshListViewListener, AdapterView.OnItemClickListener {
	private View rootView;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private SimpleAdapter adapter;
	/**
	 * The SimpleAdapter reads this list directly. Each map holds productId, productName and the
	 * formatted price, and only the last two are shown.
	 */
	private final List<Map<String, String>> collectList = new ArrayList<Map<String, String>>();
	/**
	 * This is the page the server last reported, not the one last asked for. It is zero until a
	 * reply arrives.
	 */
	private int currentPage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		// Only the first call inflates, wires up the list and loads; later calls reuse the kept
		// view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_member_layout1_list, container, false);
			listView = (AppsRefreshListView) rootView.findViewById(R.id.member_list);
			emptyView = (AppsEmptyView) rootView.findViewById(R.id.member_list_empty);
			adapter = new SimpleAdapter(mContext, collectList, R.layout.adapter_member_layout1_list_item,
					new String[] { "productName", "price" }, new int[] { R.id.member_item_title, R.id.member_item_detail });
			listView.setAdapter(adapter);
			listView.setEmptyView(emptyView);
			listView.setOnItemClickListener(this);
			listView.setRefreshListViewListener(this);
			loadCollects(1);
		}
		// A kept view may still be attached to its old container, and a view cannot have two
		// parents, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(mContext.getString(R.string.my_collect));
	}

	private void loadCollects(int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "vzmappcallback");
		params.put("memberId", (String) ConfigStore.readConfig(mContext, "MicroMallloginFile", "memberId", null, ConfigStore.TYPE_STRING));
		params.put("current", String.valueOf(page));
		new HttpRequest(mContext).post(this,
				AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_getCollectList.action", params);
	}

	@Override
	public void onRefresh() {
		loadCollects(1);
	}

	@Override
	public void onLoadMore() {
		loadCollects(currentPage + 1);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		listView.stopRefresh();
		listView.stopLoadMore();
		JSONObject page = AppUtils.subStringToJSONObject(result);
		JSONArray products = page == null ? null : page.optJSONArray("productList");
		// A reply that cannot be parsed, or has no productList, is handled like a network failure.
		if (products == null) {
			httpRequestDidFail(request, url);
			return;
		}
		// If the reply omits current, this is 0: the rows are not cleared, and the next load-more
		// asks for page 1.
		currentPage = page.optInt("current");
		if (currentPage == 1) {
			collectList.clear();
		}
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.optJSONObject(i);
			Map<String, String> row = new HashMap<String, String>();
			row.put("productId", product.optString("productId"));
			row.put("productName", product.optString("productName"));
			// collect_price formats the raw price string; the price is neither parsed nor rounded.
			row.put("price", mContext.getString(R.string.collect_price, product.optString("price")));
			collectList.add(row);
		}
		// With count 25 and two pages of 10 held, load-more stays on; after the third page (25
		// rows) it turns off. A count of 0 or a missing count turns it off at once.
		listView.setPullLoadEnable(collectList.size() < page.optInt("count"));
		// The empty view is put in its no-content state. The list shows it only while the adapter
		// has no rows.
		emptyView.setEmptyShow();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		listView.stopRefresh();
		listView.stopLoadMore();
		emptyView.setNotNetShow();
	}

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The detail page is chosen by the productId of the tapped row.
		bundle.putSerializable("url", "http://www.shop.example/HybridH5/productDetail.html?productId="
				+ collectList.get(position).get("productId"));
		VZHBWebView fragment = new VZHBWebView();
		fragment.setArguments(bundle);
		navigationFragment.pushNext(fragment, true);
	}
}
