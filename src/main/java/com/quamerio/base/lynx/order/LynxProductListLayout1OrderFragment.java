/*
 * Keeps one growing list of order JSON objects that OrderListAdapter draws, and fills it through a
 * single HttpRequest whose replies arrive in httpRequestDidFinish or httpRequestDidFail. The first
 * onResume starts the first load, and later loads come from pull-to-refresh, load-more and the
 * status broadcast, all through loadOrders with a page number. The current field of each reply
 * decides whether rows are replaced or appended, and its count decides isLastPage. The receiver is
 * registered in onCreate and removed in onDestroy, so it lives as long as the fragment and not
 * just its view.
 */
package com.quamerio.base.lynx.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.base.views.AppsRefreshListViewListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单: the logged-in member's orders, page by page (/wc_mg/tabs_getZXOrderList.action with
 * memberId and current), each with order number, date, status and total. A row opens the order
 * detail; the detail's "updateorderstatus"+appID broadcast (an order cancelled) reloads the list.
 */
public class LynxProductListLayout1OrderFragment extends AppsRootFragment
		implements AppsRefreshListViewListener, AdapterView.OnItemClickListener, HttpRequestListener {
	/**
	 * The activity, taken in onCreate, so that registerReceiver and unregisterReceiver are both
	 * called on the same Context.
	 */
	private Context context;
	private View rootView;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private HttpRequest httpRequest;
	private String listUrl;
	/**
	 * Holds the rows in server order. Page 1 replaces them and later pages append, so its size is
	 * the number of orders fetched so far.
	 */
	private final ArrayList<JSONObject> orderList = new ArrayList<JSONObject>();
	private OrderListAdapter adapter;
	/**
	 * Holds the page the last reply reported rather than the one asked for, and onLoadMore asks
	 * for the page after it.
	 */
	private int currentPage = 1;
	/**
	 * Becomes true once the rows held reach the reply's count, and from then on onLoadMore asks
	 * for nothing.
	 */
	private boolean isLastPage;
	/**
	 * Set by the first onResume, so coming back from the detail does not reload the list; later
	 * reloads come from the broadcast or a pull.
	 */
	private boolean loaded;

	/**
	 * Registered under the detail's status action, so a cancel there reloads this list even while
	 * the list is hidden behind the detail.
	 */
	private final BroadcastReceiver statusReceiver = new StatusReceiver(this);

	/** A cancelled order ("updateorderstatus"+appID): the list is read again. */
	static final class StatusReceiver extends BroadcastReceiver {
		final LynxProductListLayout1OrderFragment fragment;

		StatusReceiver(LynxProductListLayout1OrderFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads from page 1, so the rows are replaced and the cancelled order shows its new
			// status.
			fragment.onRefresh();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		listUrl = AppsDataInfo.getInstance(context).getServer() + "/wc_mg/tabs_getZXOrderList.action";
		adapter = new OrderListAdapter(orderList, context);
		IntentFilter filter = new IntentFilter("updateorderstatus" + AppsProjectInfo.getInstance(context).appID);
		// RECEIVER_NOT_EXPORTED exists from API 33, where it limits the receiver to this app's
		// broadcasts; older versions register with the filter alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(statusReceiver, filter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept while the detail covers the list; it leaves its old parent before it is shown again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_lynx_order_list, container, false);
			emptyView = (AppsEmptyView) rootView.findViewById(R.id.order_list_empty);
			listView = (AppsRefreshListView) rootView.findViewById(R.id.order_list);
			listView.setAdapter(adapter);
			listView.setPullLoadEnable(true);
			listView.setOnItemClickListener(this);
			listView.setRefreshListViewListener(this);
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
		setTitle(context.getResources().getString(R.string.order_list_title));
		if (!loaded) {
			loaded = true;
			onRefresh();
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate, so the Context no longer holds a receiver that
		// points at this fragment.
		context.unregisterReceiver(statusReceiver);
		super.onDestroy();
	}

	private void loadOrders(int page) {
		// One request object is created on the first load and reused for every later page.
		if (httpRequest == null) {
			httpRequest = new HttpRequest(context);
		}
		Map<String, String> map = new HashMap<String, String>();
		// The member id saved at login in MicroMallloginFile.
		map.put("memberId", (String) ConfigStore.readConfig(context, "MicroMallloginFile", "memberId", "", ConfigStore.TYPE_STRING));
		map.put("current", String.valueOf(page));
		// Asks for a JSONP reply wrapped in vzmappcallback(...), which AppUtils.subString strips
		// before parsing.
		map.put("jsoncallback", "vzmappcallback");
		httpRequest.post(this, listUrl, map);
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		loadOrders(1);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// Asks for the page after the one the last reply reported; once the last page is in,
		// nothing is requested.
		if (!isLastPage) {
			loadOrders(currentPage + 1);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		// Both spinners are stopped whichever action started the request, since one listener
		// serves both refresh and load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
		try {
			JSONObject page = JSON.parseObject(AppUtils.subString(result));
			// page 1 replaces the rows, later pages add to them
			currentPage = page.getIntValue("current");
			if (currentPage <= 1) {
				orderList.clear();
			}
			orderList.addAll(page.getJSONArray("orderList").toJavaList(JSONObject.class));
			// For example, with count 25 and pages of 10 rows, pages 1, 2 and 3 leave 10, 20 and
			// 25 rows, and only the third sets isLastPage.
			isLastPage = orderList.size() >= page.getIntValue("count");
			listView.setIsLastPage(isLastPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
		showList(false);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		listView.stopRefresh();
		listView.stopLoadMore();
		showList(true);
	}

	/** The rows held, or the empty view: "no network" after a failure, else "no data". */
	private void showList(boolean failed) {
		if (orderList.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if (failed) {
				emptyView.setNotNetShow();
			} else {
				emptyView.setEmptyShow();
			}
		}
	}

	// 订单详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The detail reads the order's id field under the key orderId.
		bundle.putString("orderId", orderList.get(position).getString("id"));
		LynxProductListLayout1OrderDatailFragment detail = new LynxProductListLayout1OrderDatailFragment();
		detail.setArguments(bundle);
		// -1: the detail opens with its product list collapsed to the first product
		detail.setEnterFlag(-1);
		navigationFragment.pushNext(detail, true);
	}
}
