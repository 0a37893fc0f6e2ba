/*
 * Holds the views of one product row. ShopProductAdapter.getView looks them up once, keeps the
 * holder in the row's tag, and reuses it whenever the row is recycled.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.base.views.AppsRatingView;

final class ProductViewHolder {
    TextView eventView;
    ImageView imageView;
    LinearLayout layout;
    TextView nameView;
    TextView priceView;
    AppsRatingView ratingView;
    TextView unitView;
    final ShopProductAdapter adapter;

    ProductViewHolder(ShopProductAdapter adapter) {
        this.adapter = adapter;
    }
}
