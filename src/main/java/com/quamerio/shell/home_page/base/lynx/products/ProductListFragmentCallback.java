/*
 * Receives the reply to one product-list request and writes it into the fragment's productList,
 * currentPage and isLastPage, then shows either the list or the empty view. The requested page is
 * fixed when the callback is built: page 1 clears productList before adding rows, and other pages
 * append. On failure the rows already shown stay visible, and only an empty list switches to the
 * no-network state.
 */
package com.quamerio.shell.home_page.base.lynx.products;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.SpecialPhotoInfoTabVO;

final class ProductListFragmentCallback implements HttpRequestListener {
	final Home_PageBaseLynxProductsListFragment fragment;
	final int requestedPage;

	ProductListFragmentCallback(
			Home_PageBaseLynxProductsListFragment fragment,
			int requestedPage) {
		this.fragment = fragment;
		this.requestedPage = requestedPage;
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String message) {
		// 关闭刷新空间
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		fragment.onCancelLoadingDialog();
		if (fragment.productList.size() > 0) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
		} else {
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
			fragment.emptyView.setNotNetShow();
		}

	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String responseData) {

		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		fragment.onCancelLoadingDialog();
		
		// An empty reply only stops the indicators; the list and empty views keep their state.
		if (!TextUtils.isEmpty(responseData)) {
			Log.i("data---123--------", "responseData" + responseData);
			try {
				SpecialPhotoInfoTabVO page = SpecialPhotoInfoTabVO
						.createFromJSON(AppUtils
								.subStringToJSONObject(responseData));

				if (page != null) {
					fragment.currentPage = page.getCurrent();
					if (page.getPageInfoList() != null) {
						// 第一页
						if (requestedPage == 1) {
							fragment.productList.clear();
							fragment.adapter.notifyDataSetChanged();
						}
						if (page.getPageInfoList() != null
								&& page.getPageInfoList().size() > 0) {
							fragment.productList.addAll(page
									.getPageInfoList());

						}
					}
					if (fragment.productList.size() > 0)
						fragment.adapter.setCount(fragment.productList);
					// More pages exist while the loaded rows are fewer than the reply's count: 20
					// rows against a count of 45 keeps load-more on, and 45 against 45 ends it.
					if (fragment.productList != null
							&& fragment.productList.size() < page
									.getCount()) {
						fragment.isLastPage = false;
						fragment.listView.setIsLastPage(false);
						fragment.listView.setPullLoadEnable(true);

					} else {
						fragment.isLastPage = true;
						fragment.listView.setIsLastPage(true);
					}

				}

			} catch (Exception e) {
				// A parse error is printed and skipped, yet the visibility update below still runs
				// on whatever rows exist.
				e.printStackTrace();
			}

			if (fragment.productList.size() > 0) {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.emptyView.setVisibility(View.GONE);
			} else {
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.listView.setVisibility(View.GONE);
				fragment.emptyView.setEmptyShow();
			}

		}

	}

}
