/*
 * Opens a product's detail page in an in-app web view when its list row is tapped. The page URL is
 * built from the product id and passed to a VZHBWebView as the "url" argument.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.vo.SpecialPhotoInfoTabVO;

final class ProductDetailClickListener
        implements View.OnClickListener {
    final ShopProductAdapter adapter;
    final SpecialPhotoInfoTabVO.SpecialPageInfo info;

    ProductDetailClickListener(ShopProductAdapter adapter,
                               SpecialPhotoInfoTabVO.SpecialPageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public final void onClick(View view) {
        // A row bound to a null item ignores taps.
        if (this.info != null) {
            // The adapter's context must be an AppsFragmentActivity, or this cast fails. The web
            // view is pushed onto the navigation stack of that activity's current fragment.
            AppsFragment currentFragment = ((AppsFragmentActivity) this.adapter.context).GetCurrentFragment();
            // The id is appended to the query string as is. For example, id 42 ends the URL with
            // "productId=42".
            String url = "http://www.shop.example/HybridH5/productDetail.html?productId=" + this.info.getId();
            Bundle bundle = new Bundle();
            bundle.putSerializable("url", url);
            VZHBWebView webView = new VZHBWebView();
            webView.setArguments(bundle);
            currentFragment.navigationFragment.pushNext(webView, true);
        }
    }
}
