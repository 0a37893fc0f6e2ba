/*
 * Handles the reply to each request sent by Home_PageBaseLynxProductsListNoFragment.loadProducts,
 * with one instance per request that carries the page it asked for. It parses the reply into a
 * SpecialPhotoInfoTabVO, stores the server's current page, replaces or extends pageInfoList, and
 * recomputes isLastPage, which gates the fragment's onLoadMore. Both outcomes first stop the pull
 * indicators and close the loading dialog, then choose between listView and emptyView by whether
 * any rows exist.
 */
package com.quamerio.shell.home_page.base.lynx.products;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.SpecialPhotoInfoTabVO;

final class ProductListNoFragmentCallback implements HttpRequestListener {

    final Home_PageBaseLynxProductsListNoFragment fragment;
    final int             requestedPage;

    ProductListNoFragmentCallback(
                                  Home_PageBaseLynxProductsListNoFragment fragment,
                                  int requestedPage)
    {
        this.fragment = fragment;
        this.requestedPage = requestedPage;
    }

    @Override
    public void httpRequestDidFail(HttpRequest request,
                                   String message)
    {
        // 关闭刷新空间
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        fragment.onCancelLoadingDialog();
        // A failed refresh or load-more keeps rows that are already shown; only an empty list
        // shows the no-network state.
        if (fragment.pageInfoList.size() > 0)
        {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        } else
        {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setNotNetShow();
        }

    }

    @Override
    public void httpRequestDidFinish(HttpRequest request,
                                     String url,
                                     String responseData)
    {

        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        fragment.onCancelLoadingDialog();
        // With an empty reply nothing happens beyond stopping the indicators, so the views keep
        // their last state.
        if (!TextUtils.isEmpty(responseData))
        {
            Log.i("data-11----------", "responseData" + responseData);
            try
            {
                SpecialPhotoInfoTabVO page = SpecialPhotoInfoTabVO.createFromJSON(AppUtils.subStringToJSONObject(responseData));

                if (page != null)
                {
                    // currentPage follows the server, so the next onLoadMore request is this value
                    // plus one, not requestedPage plus one.
                    fragment.currentPage = page.getCurrent();
                    if (page.getPageInfoList() != null)
                    {
                        // 第一页
                        if (requestedPage == 1)
                        {
                            // Only a page-1 reply that carries a list clears the rows; the notify
                            // tells the adapter they are gone before new ones are added.
                            fragment.pageInfoList.clear();
                            fragment.adapter.notifyDataSetChanged();
                        }
                        if (page.getPageInfoList() != null && page.getPageInfoList().size() > 0)
                        {
                            fragment.pageInfoList.addAll(page.getPageInfoList());

                        }
                    }
                    if (fragment.pageInfoList.size() > 0)
                        fragment.adapter.setCount(fragment.pageInfoList);
                    // Example: with a count of 30 and 20 rows loaded, load-more stays on; once 30
                    // rows are loaded, the list is marked as the last page. A reply whose list was
                    // missing still runs this check against the rows already held.
                    if (fragment.pageInfoList != null && fragment.pageInfoList.size() < page.getCount())
                    {
                        fragment.isLastPage = false;
                        fragment.listView.setIsLastPage(false);
                        fragment.listView.setPullLoadEnable(true);

                    } else
                    {
                        fragment.isLastPage = true;
                        fragment.listView.setIsLastPage(true);
                    }

                }

            } catch (Exception e)
            {
                // Parse failures are only printed; the choice between list and empty view below
                // still runs.
                e.printStackTrace();
            }

            if (fragment.pageInfoList.size() > 0)
            {
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
            } else
            {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.setEmptyShow();
            }

        }

    }

}
