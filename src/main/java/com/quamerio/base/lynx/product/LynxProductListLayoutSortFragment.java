/*
 * Lists the shop's product categories through CategoryItemAdapter, with this fragment as the
 * listener for item taps. The categories are requested once, for the customizeTabId of the
 * LynxProductList tab, and kept in a field that outlives the view, so a rebuilt view shows them
 * without a new request. didClick pushes the products fragment for the tapped category.
 */
package com.quamerio.base.lynx.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.CategoryItemAdapter;
import com.quamerio.base.views.CategoryItemClickListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.CategoryVO;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The product categories (/wc_mg/tabs_getProductCategoryList.action); a tap on one opens its
 * products.
 */
public class LynxProductListLayoutSortFragment extends AppsRootFragment implements HttpRequestListener, CategoryItemClickListener {
	/**
	 * Outlives the views; onCreateView wraps it in a new adapter each time it runs.
	 */
	private final List<CategoryVO> categories = new ArrayList<CategoryVO>();
	private CategoryItemAdapter adapter;
	private AppsEmptyView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built anew on every call, and only the categories carry over.
		View view = inflater.inflate(R.layout.fragment_lynx_product_list_sort, container, false);
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview);
		adapter = new CategoryItemAdapter(categories, getActivity());
		adapter.setPhoto_Info_Tab_Level3_layout1_Choose_BaseAdapterListener(this);
		((ListView) view.findViewById(R.id.listView)).setAdapter(adapter);
		// back from a category's products, the categories are still here
		if (categories.isEmpty()) {
			Map<String, String> params = new HashMap<String, String>();
			AppsFragmentInfo productTab = AppUtils.getLynxProductListFragmentInfo(getActivity());
			// When no product-list tab is configured, the parameter is sent empty.
			params.put("customizeTabId", productTab == null ? "" : productTab.getCustomizeTabId());
			params.put("jsoncallback", "vzmappcallback");
			new HttpRequest(getActivity()).post(this, AppsDataInfo.getInstance(getActivity()).getServer()
					+ "/wc_mg/tabs_getProductCategoryList.action", params);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		showNavigationBar(true);
		setTitle(getString(R.string.product_sort_title));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String responseData) {
		try {
			// The reply is a JSONP-wrapped array of categories. The request is sent only while the
			// list is empty, so one reply fills it once.
			categories.addAll(JSON.parseArray(AppUtils.subString(responseData), CategoryVO.class));
		} catch (Exception e) {
			// An unreadable reply leaves the list empty, and the no-data view shows below.
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
		if (categories.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyShow();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String message) {
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}

	/** Opens the category's products, as the H5 pages open a category (tab_product_list). */
	@Override
	public void didClick(View view, int position) {
		Home_PageBaseLynxProductsListFragment fragment = new Home_PageBaseLynxProductsListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("REGUST_TYPEs", "1");
		// The tapped category's code and item name are passed under categoryCode and
		// smallCategoryName.
		bundle.putString("categoryCode", categories.get(position).getCode());
		bundle.putString("fromMore", "fromMore");
		bundle.putString("smallCategoryName", categories.get(position).getItemName());
		fragment.setArguments(bundle);
		navigationFragment.pushNext(fragment, true);
	}
}
