package com.quamerio.shell.home_page.base.lynx.shop;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.vo.SpecialPhotoInfoTabVO;

/**
 * Opens the product detail web page for the product bound to the clicked row.
 */
final class ProductDetailClickListener
        implements View.OnClickListener {
    final ShopProductAdapter adapter;
    final SpecialPhotoInfoTabVO.SpecialPageInfo info;

    ProductDetailClickListener(ShopProductAdapter paramProductAdapter,
                               SpecialPhotoInfoTabVO.SpecialPageInfo paramSpecialPageInfo) {
        this.adapter = paramProductAdapter;
        this.info = paramSpecialPageInfo;
    }

    public final void onClick(View paramView) {
        if (this.info != null) {
            // The adapter's context must be an AppsFragmentActivity, or the cast throws
            // ClassCastException.
            AppsFragment localVZHBFragment = ((AppsFragmentActivity) this.adapter.context).GetCurrentFragment();
            // The product id is added as the productId query value.
            String url = "http://www.shop.example/HybridH5/productDetail.html?productId=" + this.info.getId();
            Bundle localBundle = new Bundle();
            localBundle.putSerializable("url", url);
            VZHBWebView localVZHBWebView = new VZHBWebView();
            localVZHBWebView.setArguments(localBundle);
            localVZHBFragment.navigationFragment.pushNext(localVZHBWebView, true);
        }
    }
}
