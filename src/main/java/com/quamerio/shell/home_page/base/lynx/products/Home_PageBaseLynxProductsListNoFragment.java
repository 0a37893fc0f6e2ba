/*
 * Shows a paged, pull-to-refresh product list that is filled in one of three modes, chosen through
 * listType: by product name, by category, or by attribute filters. onCreate reads the search text,
 * category and filters from the arguments and starts in name-search mode. Broadcasts caught by
 * ProductListReceiver switch the mode and reload. loadProducts builds the request for the current
 * mode and hands the reply to a ProductListNoFragmentCallback, which writes pageInfoList,
 * currentPage and isLastPage back into this fragment and toggles listView and emptyView. onResume
 * starts the first load when nothing is loaded yet.
 */
package com.quamerio.shell.home_page.base.lynx.products;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.AppsListItemClickListener;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.base.views.AppsRefreshListViewListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.ProductConditionBean;
import com.quamerio.base.vo.SpecialPhotoInfoTabVO;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.tabs.lynxproductlist.layout1.ProductListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Home_PageBaseLynxProductsListNoFragment extends AppsRootFragment
		implements LoadingCancelListener, AppsRefreshListViewListener, AppsListItemClickListener {

	/**
	 * Shown by the callback whenever no rows exist, in either the no-network or the empty state.
	 */
	AppsEmptyView emptyView;// 缺省页

	private HttpRequest httpRequest;
	private String serverUrl;
	private Context context;

	AppsRefreshListView listView;
	/** 适配器 */
	ProductListAdapter adapter;

	// 查询结果的
	ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> pageInfoList;
	/**
	 * Mode selector that loadProducts compares with attributeMode, categoryMode and searchMode;
	 * onCreate replaces this initial 1 with searchMode.
	 */
	int listType = 1;
	String customizeTabId;
	String categoryCode;
	String productName;
	int attributeMode = 2;// 属性模式
	private int categoryMode = 1;// 分类模式
	int searchMode = 3; // 名称搜索模式

	// 传过来的筛选条件
	ArrayList<ProductConditionBean> conditions = new ArrayList<ProductConditionBean>();

	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Set by the callback from the page number the server reports, not from the page that was
	 * requested; onLoadMore asks for this value plus one.
	 */
	int currentPage = 1;

	private ProductListReceiver receiver;

	/**
	 * Category from the arguments, kept apart from categoryCode so a "productList" broadcast can
	 * restore it; it stays null when the argument was empty.
	 */
	private String initialCategoryCode;
	private LinearLayout searchLayout;
	/**
	 * Written by the callback: false while fewer rows are loaded than the reply's count, which
	 * lets onLoadMore keep requesting pages.
	 */
	boolean isLastPage;

	@Override
	public void onCancelLoadingDialog() {
		// Both callback methods call this after every reply, so the dialog closes whether the
		// request succeeds or fails.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

		fragmentInfo = AppUtils.getLynxProductListFragmentInfo(context);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		pageInfoList = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
		// The "text" argument is the name sent as productName while in search mode.
		productName = getArguments().getString("text");
		// Every instance starts as a name search; only the receiver switches it to category or
		// attribute mode.
		listType = searchMode;
		if (getArguments() != null
				&& !TextUtils.isEmpty(getArguments().getString("categoryCode"))) {
			categoryCode = getArguments().getString("categoryCode");
			initialCategoryCode = getArguments().getString("categoryCode");
		} else {
			// An empty argument becomes "" rather than null, so the category parameters are still
			// sent, as empty strings.
			categoryCode = "";
		}
		if (getArguments() != null
				&& getArguments().getSerializable("list_value") != null)
			conditions = (ArrayList<ProductConditionBean>) getArguments()
					.getSerializable("list_value");

		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("productList");
		filter.addAction("productSearch");
		receiver = new ProductListReceiver(this);
		// On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
		// from other apps are not delivered to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}

	}

	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_lynxiniormation_products_view,
				container, false);
		// A tab id already set on this fragment wins and is copied into fragmentInfo; otherwise
		// the id is taken from the shared fragment info.
		if (TextUtils.isEmpty(customizeTabId)) {
			customizeTabId = AppUtils.getLynxProductListFragmentInfo(context)
					.getCustomizeTabId();
		} else {
			fragmentInfo.setCustomizeTabId(customizeTabId);
		}

		layoutParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The adapter is given pageInfoList, the same list the callback clears and fills; after
		// each change the callback hands it over again through setCount.
		adapter = new ProductListAdapter(pageInfoList, context);
		initView(view);
		return view;
	}

	public void initView(View view) {
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview);
		listView = (AppsRefreshListView) view.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		// Kept hidden until the first reply decides between the list and the empty view.
		listView.setVisibility(View.INVISIBLE);
		searchLayout = (LinearLayout) view.findViewById(R.id.liner_search);
		searchLayout.setVisibility(View.GONE);
		searchLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1, which makes the callback clear pageInfoList
		// before adding the new rows.
		loadProducts(1);
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; both follow the fragment's create/destroy
		// cycle, not its view.
		context.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Sends one POST per call; customizeTabId and the page number go with every mode, and the
	 * callback keeps the page so that page 1 replaces the list while later pages append to it.
	 */
	protected final void loadProducts(final int page) {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(context);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", customizeTabId);
		map.put("current", String.valueOf(page));
		map.put("jsoncallback", "vzmappcallback");
		map.put("status", "2");
		StringBuffer sb = new StringBuffer();
		String requestUrl = "";

		// Attribute mode posts to its own action and joins the filter list into two parallel
		// comma-separated strings.
		if (listType == attributeMode) {
			requestUrl = sb.append(serverUrl)
					.append("/wc_mg/tabs_getProductListByAttribute.action")
					.toString();
			StringBuffer attributekey = new StringBuffer();
			StringBuffer attributeValue = new StringBuffer();
			// Joins keys and values with commas, none after the last entry. A value of "全部" is
			// sent as "@", and entries with an empty value are skipped. Example: (color, red),
			// (size, 全部) gives keys "color,size" and values "red,@"; (color, red), (size, "")
			// gives "color" and "red".
			for (int i = 0; i < conditions.size(); i++) {
				if (i != conditions.size() - 1) {
					if (!TextUtils.isEmpty(conditions.get(i)
							.getAttributeValue())) {
						if (conditions.get(i).getAttributeValue().trim()
								.equalsIgnoreCase("全部")) {
							attributekey.append(
									conditions.get(i).getAttributeKey())
									.append(",");
							attributeValue.append("@,");

						} else {
							attributekey.append(
									conditions.get(i).getAttributeKey())
									.append(",");
							attributeValue.append(
									conditions.get(i).getAttributeValue())
									.append(",");

						}
					}

				} else {
					if (!TextUtils.isEmpty(conditions.get(i)
							.getAttributeValue())) {
						if (conditions.get(i).getAttributeValue().trim()
								.equalsIgnoreCase("全部")) {
							attributekey.append(conditions.get(i)
									.getAttributeKey());
							attributeValue.append("@");
						} else {
							attributekey.append(conditions.get(i)
									.getAttributeKey());
							attributeValue.append(conditions.get(i)
									.getAttributeValue());
						}
					}
				}

			}

			// Drops the comma left over when the final entries were skipped for an empty value;
			// keys and values gain commas in step, so trimming one character from each keeps them
			// aligned.
			if (attributeValue.length() > 0 && attributeValue.charAt(attributeValue.length() - 1) == ',') {
				attributekey.setLength(attributekey.length() - 1);
				attributeValue.setLength(attributeValue.length() - 1);
			}
			// The attribute pair is left out when no condition had a value, while categoryCode is
			// sent in this mode either way.
			if (!attributeValue.toString().trim().equalsIgnoreCase("")) {
				map.put("attributekey", attributekey.toString());// 属性
				map.put("attributeValue", attributeValue.toString());// 属性值
			}
			map.put("categoryCode", categoryCode);// 品类
		} else if (listType == categoryMode) {
			requestUrl = sb.append(serverUrl).append(
					"/wc_mg/tabs_getZXProductListByCategory.action").toString();
			map.put("bigCateGoryCode", categoryCode);
			map.put("isGroup", "1");
		} else if (listType == searchMode) {
			map.put("productName", productName);
			requestUrl = sb.append(serverUrl).append(
					"/wc_mg/tabs_getZXProductListByCategory.action").toString();
			map.put("bigCateGoryCode", categoryCode);
            map.put("isGroup", "1");
		}

		// A new callback is built for each request so that it knows which page it answers.
		httpRequest.post(new ProductListNoFragmentCallback(this, page),
                requestUrl,
                map);
	}

	/** 接收列表与搜索广播，切换查询模式后刷新 */
	class ProductListReceiver extends BroadcastReceiver {
		private Home_PageBaseLynxProductsListNoFragment fragment;

		public ProductListReceiver(
				Home_PageBaseLynxProductsListNoFragment fragment) {
			this.fragment = fragment;
		}

		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Category mode restores the category from the arguments and drops the filters, which
			// only attribute mode reads.
			if ("productList".equals(action)) {
				// 品类
				this.fragment.listType = this.fragment.categoryMode;
				this.fragment.categoryCode = initialCategoryCode;
				this.fragment.conditions = null;
				onLoadingDialog();
				this.fragment.onRefresh();
			} else if ("productSearch".equals(action)) {
				// 产品属性
				this.fragment.listType = this.fragment.attributeMode;
				// The filters come as the serializable list that onCreate reads too.
				this.fragment.conditions = (ArrayList<ProductConditionBean>) intent
						.getSerializableExtra("list_value");

				onLoadingDialog();
				this.fragment.onRefresh();
			}
		}
	}

	// 加载多
	@Override
	public void onLoadMore() {
		// No request is sent once the callback has marked the last page.
		if (!isLastPage) {
			loadProducts(currentPage + 1);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		super.showNavigationBar(true);

		if (fragmentInfo != null
				&& !TextUtils.isEmpty(fragmentInfo.getTitle())) {
			setTitle(fragmentInfo.getTitle());

		} else {
			setTitle(context.getResources().getString(
					R.string.micromall_products));

		}
		// With rows already loaded, the list, adapter and last-page state are restored without a
		// request; with none, onRefresh loads page 1.
		if (pageInfoList != null && pageInfoList.size() > 0) {
			if (pageInfoList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(pageInfoList);
				if (isLastPage) {
					listView.setIsLastPage(true);

				} else {
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			} else {
				onRefresh();
			}
		} else {
			onRefresh();
		}
	}

	// 点击产品进入详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only rows with a non-null id open a detail view: the id goes into the detail page
		// address, which is passed to a new VZHBWebView pushed onto the navigation stack.
		if (pageInfoList != null && pageInfoList.get(position) != null) {
			if (pageInfoList.get(position).getId() != null) {

				AppsFragmentInfo specialPhotoFragmentInfo = new AppsFragmentInfo();
				specialPhotoFragmentInfo.setCustomizeTabId(fragmentInfo
						.getCustomizeTabId());
				specialPhotoFragmentInfo.setTitle(context.getResources()
						.getString(R.string.micromall_products));

				specialPhotoFragmentInfo.setSysTabName(fragmentInfo
						.getSysTabName());
				specialPhotoFragmentInfo.setLayout(fragmentInfo.getLayout());

				String url = "http://www.shop.example/HybridH5/productDetail.html?productId="
						+pageInfoList.get(position).getId();
				Bundle bundle = new Bundle();
				bundle.putSerializable("url", url);
				
				VZHBWebView webView = new VZHBWebView();
				webView.setArguments(bundle);
				
				navigationFragment.pushNext(webView, true);
			}

		}

	}
}
