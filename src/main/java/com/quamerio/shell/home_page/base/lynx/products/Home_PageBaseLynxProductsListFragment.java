/*
 * Shows a paged, pull-to-refresh product list and opens a product's detail page in a web view when
 * a row is tapped. onCreate reads the fragment arguments into category codes, names, attribute
 * conditions and the list type. loadProducts turns that state into POST parameters for the product
 * list action and passes the page number to ProductListFragmentCallback. Lifecycle pairs must stay
 * matched: the broadcast receiver registered in onCreate is unregistered in onDestroy. Likewise,
 * the menu view added to the activity's navigation bar in onCreateView is removed in
 * onDestroyView.
 */
package com.quamerio.shell.home_page.base.lynx.products;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.base.views.ListItemClickListener;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.views.RefreshListViewListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.ProductConditionBean;
import com.quamerio.base.vo.SpecialPhotoInfoTabVO;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.tabs.lynxproductlist.layout1.ProductListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Home_PageBaseLynxProductsListFragment extends AppsRootFragment implements
		LoadingCancelListener, RefreshListViewListener, ListItemClickListener {

	AppsRefreshListView listView;
	ProductListAdapter adapter;
	String customizeTabId;
	boolean isLastPage;
	String productName;
	/**
	 * Page numbers start at 1; onLoadMore asks for the page after this one.
	 */
	int currentPage = 1;
	/**
	 * Starts at 1, the same value as TYPE_CATEGORY, so a fragment created without arguments loads
	 * by category code.
	 */
	int listType = 1;
	String categoryCode;
	private String bigCategory;
	private String serverUrl;
	private LoadingDialog loadingDialog;
	private HttpRequest requester;
	/**
	 * Request kinds compared against listType in loadProducts: 1 by category, 2 by attribute
	 * conditions plus category code, 3 by product name.
	 */
	int TYPE_ATTRIBUTE = 2;
	int TYPE_NAME = 3;
	private int TYPE_CATEGORY = 1;
	private Context context;
	private View choiceView;
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout navigationLayout;
	private Button menuButton;
	private ProductBroadcastReceiver receiver;
	AppsEmptyView emptyView;
	private LinearLayout searchLayout;
	ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> productList;
	/**
	 * Attribute filters passed in the list_value argument; each one contributes a key and a value
	 * to the attribute request.
	 */
	ArrayList<ProductConditionBean> conditions = new ArrayList<ProductConditionBean>();
	private String smallCategoryName = null;
	private String bigCategoryName = null;

	/**
	 * Builds and posts the request for one page. All three list types call the same action but
	 * send different parameters, and the callback is given pageNum along with the response.
	 */
	protected final void loadProducts(int pageNum) {
		// The requester is created lazily and reused for later pages.
		if (this.requester == null) {
			this.requester = new HttpRequest(this.context);
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", this.customizeTabId);
		params.put("current", String.valueOf(pageNum));
		// These fixed parameters go with every request, whatever the list type.
		params.put("jsoncallback", "vzmappcallback");
		params.put("status", "2");
		params.put("isGroup", "1");

		StringBuffer url = new StringBuffer();
		String finalUrl = "";
		if (this.listType == TYPE_ATTRIBUTE) {
			finalUrl = url.append(this.serverUrl).append(
					"/wc_mg/tabs_getZXProductListByCategory.action")
					.toString();
			StringBuffer keys = new StringBuffer();
			StringBuffer values = new StringBuffer();
			// Builds parallel comma-separated key and value lists. A condition with an empty value
			// is skipped entirely, and a value equal to 全部 after trimming is sent as the
			// placeholder @. For example, conditions color=全部 and size=L give keys color,size and
			// values @,L.
			for (int i = 0; i < this.conditions.size(); i++) {
				if (i != this.conditions.size() - 1) {
					if (!TextUtils.isEmpty(this.conditions.get(i)
							.getAttributeValue())) {
						if (this.conditions.get(i).getAttributeValue().trim()
								.equalsIgnoreCase("全部")) {
							keys.append(this.conditions.get(i).getAttributeKey())
									.append(",");
							values.append("@,");
						} else {
							keys.append(this.conditions.get(i).getAttributeKey())
									.append(",");
							values.append(this.conditions.get(i).getAttributeValue())
									.append(",");
						}
					}
				} else {
					if (!TextUtils.isEmpty(this.conditions.get(i)
							.getAttributeValue())) {
						if (this.conditions.get(i).getAttributeValue().trim()
								.equalsIgnoreCase("全部")) {
							keys.append(this.conditions.get(i).getAttributeKey());
							values.append("@");
						} else {
							keys.append(this.conditions.get(i).getAttributeKey());
							values.append(this.conditions.get(i).getAttributeValue());
						}
					}
				}
			}
			// An empty last value leaves the comma of the entry before it, which is dropped.
			if (values.length() > 0 && values.charAt(values.length() - 1) == ',') {
				// Keys are cut too because they gained their comma together with the values, which
				// keeps the two lists aligned. For example, color=red with an empty size gives
				// color, and red, before the cut, and color and red after it.
				keys.setLength(keys.length() - 1);
				values.setLength(values.length() - 1);
			}
			// When every condition was empty, no attribute parameters are sent at all, and only
			// the category code narrows the list.
			if (!values.toString().trim().equalsIgnoreCase("")) {
				params.put("attributekey", keys.toString());
				params.put("attributeValue", values.toString());
			}

			params.put("categoryCode", this.categoryCode);
		} else if (this.listType == this.TYPE_CATEGORY) {
			finalUrl = url.append(this.serverUrl).append(
					"/wc_mg/tabs_getZXProductListByCategory.action")
					.toString();
			// The category request sends the code under bigCateGoryCode instead of categoryCode.
			params.put("bigCateGoryCode", this.categoryCode);
			params.put("isGroup", "1");
		}

		else if (this.listType == this.TYPE_NAME) {
			params.put("productName", this.productName);
			finalUrl = url.append(this.serverUrl).append(
					"/wc_mg/tabs_getZXProductListByCategory.action")
					.toString();
			params.put("isGroup", "1");

		}

		this.requester.post(new ProductListFragmentCallback(this, pageNum), finalUrl,
				params);
	}

	/**
	 * Must run after menuButton and adapter are set in onCreateView, since both are used here.
	 */
	public void initView(View view) {

		this.emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview);
		this.listView = (AppsRefreshListView) view.findViewById(R.id.listView);
		// Load-more starts disabled; onResume turns it on once loaded data is known not to be the
		// last page.
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(true);
        this.listView.setOnItemClickListener(this);
        this.listView.setDividerHeight(0);
		this.listView.setAdapter(this.adapter);
		this.listView.setRefreshListViewListener(this);
		this.listView.autoRefresh();
		this.menuButton.setBackgroundResource(R.drawable.right_meun);
		this.searchLayout = (LinearLayout) view
				.findViewById(R.id.liner_search);
		// The search bar is shown only when the fragment was opened with a fromMore argument.
		if (getArguments() != null
				&& getArguments().getString("fromMore") != null) {
			this.searchLayout.setVisibility(View.VISIBLE);
		} else {
			this.searchLayout.setVisibility(View.GONE);
		}

		this.searchLayout.setOnClickListener(new SearchClickListener(this));
		this.menuButton.setOnClickListener(new MenuClickListener(this));

	}

	@Override
	public void onCancelLoadingDialog() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context, loading dialog, fragment info and server URL are set here, before
		// onCreateView and loadProducts use them.
		this.context = getActivity();
		this.loadingDialog = new LoadingDialog(this.context,
				R.style.LoadingDialog, this);
		this.fragmentInfo = AppUtils
				.getLynxProductListFragmentInfo(this.context);

		this.serverUrl = AppsDataInfo.getInstance(this.context)
				.getServer();
		this.productList = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
		// Without a categoryCode argument, the code becomes an empty string. bigCategory falls
		// back to the category code when no bigCategory argument is given.
		if ((this.getArguments() != null)
				&& !TextUtils.isEmpty(this.getArguments().getString(
						"categoryCode"))) {
			this.categoryCode = this.getArguments().getString(
					"categoryCode");

			if (this.getArguments().getString("bigCategory") != null)
				this.bigCategory = this.getArguments().getString(
						"bigCategory");
			else {
				this.bigCategory = this.getArguments().getString(
						"categoryCode");
			}
		} else {
			this.categoryCode = "";
		}

		// Any arguments bundle ends with listType set to TYPE_ATTRIBUTE and conditions reloaded
		// from list_value, whether or not fromMore is present. Only a REGUST_TYPEs argument below
		// switches it to TYPE_CATEGORY, and with no bundle the default of 1 stays.
		if ((this.getArguments() != null)
				&& (this.getArguments().getString("fromMore") != null)) {
			this.listType = TYPE_ATTRIBUTE;
			this.conditions.clear();
			if (this.getArguments().getSerializable("list_value") != null) {
				this.conditions.addAll((ArrayList<ProductConditionBean>) this
						.getArguments().getSerializable("list_value"));
			}
		}

		if ((this.getArguments() != null)
				&& (this.getArguments().getString("smallCategoryName") != null)) {
			this.smallCategoryName = this.getArguments().getString(
					"smallCategoryName");
			Log.v("smallCategoryName", this.smallCategoryName);
		}

		if ((this.getArguments() != null)
				&& (this.getArguments().getString("bigCategoryName") != null)) {
			this.bigCategoryName = this.getArguments().getString(
					"bigCategoryName");
			Log.v("bigCategoryName", this.bigCategoryName);
		}

		if ((this.getArguments() != null)
				&& (this.getArguments().getString("fromMore") == null)) {
			this.listType = TYPE_ATTRIBUTE;
			this.conditions.clear();
			if (this.getArguments().getSerializable("list_value") != null) {
				this.conditions.addAll((ArrayList<ProductConditionBean>) this
						.getArguments().getSerializable("list_value"));
			}
		}
		// Checked last, so it overrides the attribute type set above.
		if ((this.getArguments() != null)
				&& (this.getArguments().getString("REGUST_TYPEs") != null)) {
			this.listType = TYPE_CATEGORY;
		}
		super.onCreate(savedInstanceState);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("productList");
		intentFilter.addAction("productSearch");
		this.receiver = new ProductBroadcastReceiver(this);
		// Registered on the activity context for the productList and productSearch actions;
		// onDestroy unregisters this same instance.
		context.registerReceiver(receiver, intentFilter);

	}

	@SuppressLint("InlinedApi")
    @TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_lynxiniormation_products_view,
				container, false);

		// An empty tab id is filled from the stored fragment info; a tab id already set on this
		// fragment is copied into fragmentInfo instead.
		if (TextUtils.isEmpty(customizeTabId)) {
			this.customizeTabId = AppUtils
					.getLynxProductListFragmentInfo(context)
					.getCustomizeTabId();
		} else {
			this.fragmentInfo.setCustomizeTabId(customizeTabId);
		}

		// The host activity must be an AppsFragmentActivity, otherwise this cast throws
		// ClassCastException.
		AppsFragmentActivity activity = ((AppsFragmentActivity) this.context);
		this.layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		this.navigationLayout = (RelativeLayout) activity
				.appsFragmentGetNavigationView();

		this.choiceView = inflater.inflate(
				R.layout.fragment_tabs_lynxproductlist_layout1_choice, null);
		// The menu view lives in the activity's navigation bar, outside this fragment's own view,
		// so onDestroyView must remove it explicitly.
		this.navigationLayout.addView(this.choiceView, this.layoutParams);

		this.menuButton = (Button) this.choiceView.findViewById(R.id.button);

		// The adapter wraps the productList field itself, and it is created before initView
		// attaches it to the list.
		this.adapter = new ProductListAdapter(this.productList, this.context);
		this.initView(view);
		return view;
	}

	@Override
	public void onDestroy() {
		this.context.unregisterReceiver(this.receiver);
		super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.navigationLayout.removeView(this.choiceView);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> list, View cellView, int position, long index) {
        // Rows whose item or id is null are ignored.
        if (this.productList != null && this.productList.get(position) != null
                && this.productList.get(position).getId() != null) {
            AppsFragmentInfo area = new AppsFragmentInfo();
            area.setCustomizeTabId(this.fragmentInfo.getCustomizeTabId());
            area.setTitle(this.context.getResources().getString(R.string.micromall_products));
            area.setSysTabName(this.fragmentInfo.getSysTabName());
            area.setLayout(this.fragmentInfo.getLayout());
            // The product id is appended to the hybrid detail page address. That address is passed
            // to a VZHBWebView pushed onto this fragment's navigation stack.
            String url = "http://www.shop.example/HybridH5/productDetail.html?productId="+
                    this.productList.get(position).getId();

            Bundle bundle = new Bundle();
            bundle.putSerializable("url", url);
            VZHBWebView fragment = new VZHBWebView();
            fragment.setArguments(bundle);
            this.navigationFragment.pushNext(fragment, true);
        }
    }

	@Override
	public void onLoadMore() {
		// Skips the request once the last page has been reached.
		if (!this.isLastPage) {
			this.loadProducts(this.currentPage + 1);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1.
		this.loadProducts(1);
	}

	@Override
	public void onResume() {
		super.onResume();
		super.showNavigationBar(true);
		// The navigation menu button is hidden whenever this fragment resumes.
		this.menuButton.setVisibility(View.GONE);
		// Title priority runs as follows: the small category name unless listType is TYPE_NAME,
		// then the big category name, then the fragment info title, then the default products
		// string.
		if ((this.smallCategoryName != null) && (this.listType != this.TYPE_NAME)) {
			this.setTitle(this.smallCategoryName);
			Log.v("set----smallCategoryName", this.smallCategoryName);
		} else if (!TextUtils.isEmpty(this.bigCategoryName)) {
			this.setTitle(this.bigCategoryName);
			Log.v("set----bigCategoryName", this.bigCategoryName);
		} else if ((this.fragmentInfo != null)
				&& !TextUtils.isEmpty(this.fragmentInfo.getTitle())) {
			this.setTitle(this.fragmentInfo.getTitle());
			Log.v("set----this.fragmentInfo.getTitle()",
					this.fragmentInfo.getTitle());
		} else {
			this.setTitle(this.context.getResources().getString(
					R.string.micromall_products));
			Log.v("set----micromall_products",
					this.context.getResources().getString(
							R.string.micromall_products));
		}

		// When products are already loaded, this re-binds them and restores the last-page state
		// instead of requesting again. An empty or missing list triggers a fresh load of page 1.
		if ((this.productList != null) && (this.productList.size() > 0)) {
			if (this.productList.size() > 0) {
				this.listView.setVisibility(View.VISIBLE);
				this.adapter.setCount(this.productList);
				if (this.isLastPage) {
					this.listView.setIsLastPage(true);
				} else {
					this.listView.setIsLastPage(false);
					this.listView.setPullLoadEnable(true);
				}
			} else {
				this.onRefresh();
			}
		}
		else {
			this.onRefresh();
		}

	}
}
