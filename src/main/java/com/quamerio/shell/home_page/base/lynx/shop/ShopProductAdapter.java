/*
 * List adapter that binds product records to rows showing an image, name, price, unit, rating and
 * an activity badge. Tapping a row opens the product's web detail page through
 * ProductDetailClickListener. Images load through Glide with rounded corners and a placeholder.
 * The constructor also opens a database helper and the orders DAO. releaseBitmap recycles whatever
 * bitmaps are kept in bitmapCache.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.j256.ormlite.dao.Dao;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.config.AppSettings;
import com.quamerio.base.database.DatabaseHelper;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.ImageFileSaver;
import com.quamerio.base.views.AppsRatingView;
import com.quamerio.base.views.RoundedCornersTransformation;
import com.quamerio.base.vo.SpecialPhotoInfoTabVO;
import com.quamerio.chengdoukewaifudao.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ShopProductAdapter extends BaseListAdapter<SpecialPhotoInfoTabVO.SpecialPageInfo> {
    HashMap<String, Bitmap> bitmapCache = new HashMap();
    DatabaseHelper databaseHelper;
    private ImageFileSaver imageFileSaver;
    /**
     * Stays null if getOrdersDao throws in the constructor.
     */
    private Dao<ShoppingCart, Integer> ordersDao = null;
    /**
     * Set through SetproductClickListen.
     */
    public OnProductClickListener productClickListener;

    public ShopProductAdapter(List<SpecialPhotoInfoTabVO.SpecialPageInfo> items, Context context) {
        super(items, context);
        this.imageFileSaver = new ImageFileSaver();
        this.databaseHelper = new DatabaseHelper(context);
        try {
            this.ordersDao = this.databaseHelper.getOrdersDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void SetproductClickListen(OnProductClickListener productClickListen) {
        this.productClickListener = productClickListen;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            holder = new ProductViewHolder(this);
            // The row is inflated with no parent, so the root's layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_home_page_base_lynxinshop_detail, null);
            holder.imageView = ((ImageView) convertView.findViewById(R.id.imageView));
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.ratingView = ((AppsRatingView) convertView.findViewById(R.id.rating_view));

            holder.nameView = ((TextView) convertView.findViewById(R.id.textview_name));
            holder.priceView = ((TextView) convertView.findViewById(R.id.textview_price));
            holder.ratingView = ((AppsRatingView) convertView.findViewById(R.id.rating_view));
            holder.unitView = ((TextView) convertView.findViewById(R.id.textview_unit));
            holder.eventView = ((TextView) convertView.findViewById(R.id.event));
            holder.layout = ((LinearLayout) convertView.findViewById(R.id.mLimearlayout_shopdetail));

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        SpecialPhotoInfoTabVO.SpecialPageInfo info = this.items.get(position);
        // A new listener is made on each bind, so a recycled row always opens the item now at this
        // position.
        holder.layout.setOnClickListener(new ProductDetailClickListener(this, info));

        // imageUrl stays null when the image list is null or empty, its first entry is null, or the
        // URL is empty. Glide then falls back to the placeholder drawable.
        String imageUrl = null;
        if ((info.getProductImageVOList() != null)
                && (info.getProductImageVOList().size() > 0)
                && (info.getProductImageVOList().get(0) != null)
                && (!TextUtils.isEmpty(info.getProductImageVOList().get(0).getImageURL()))) {
            imageUrl = info.getProductImageVOList().get(0).getImageURL();
        }
        // thumbnail(0.1F) shows a copy at 10% size first. DiskCacheStrategy.ALL caches both the
        // source and the rounded, cropped result.
        Glide.with(this.context).load(imageUrl).centerCrop()
                .thumbnail(0.1F)
                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(this.context, 5)})
                .placeholder(R.drawable.defuilt_img)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        if (!TextUtils.isEmpty(info.getRating())) {
            // Only the first character of the rating is used, for example '4' from "4.5". An empty
            // rating leaves the recycled row's earlier rating on screen.
            holder.ratingView.setRating(info.getRating().charAt(0));
        }

        if (!TextUtils.isEmpty(info.getPrice())) {
            // The price must parse as a number, or the exception leaves getView.
            // DecimalFormat("0.00") shows "12.5" as "12.50" and "3" as "3.00".
            double val = Double.valueOf(info.getPrice());
            DecimalFormat df = new DecimalFormat("0.00");
            holder.priceView.setText(df.format(val));
        } else {
            holder.priceView.setText("");
        }
        // Any exception while building the unit text is caught, and the unit view then keeps its
        // earlier text.
        try {

            if (!TextUtils.isEmpty(info.getUnit())) {
                // The unit line is the filtered currency, a slash, and then the filtered unit.
                holder.unitView.setText(AppUtils.filterCurrency(info.getCurrency(), this.context)
                        + "/" + AppUtils2.filterUnit(info.getUnit().toString(), info.getUnit_text()));
            } else {
                holder.unitView.setText(AppUtils.filterCurrency(info.getCurrency(), this.context));
            }

        } catch (Exception e) {
        }
        holder.nameView.setText(info.getProductName());
        // getActivityType must not be null. "3" shows the flash-sale badge, "5" shows the
        // group-buy badge, and any other value hides it.
        if (info.getActivityType().equals("3")) {
            holder.eventView.setVisibility(View.VISIBLE);
            holder.eventView.setText("秒杀");

        } else if (info.getActivityType().equals("5")) {
            holder.eventView.setVisibility(View.VISIBLE);
            holder.eventView.setText("拼团");
        } else {
            holder.eventView.setVisibility(View.GONE);
        }
        // getPurpose must parse as an integer. Values other than 1 and 2 leave the price colour
        // and unit visibility as the recycled row had them.
        int purpose = Integer.parseInt(info.getPurpose());
        if (purpose == 1) {//销售
            holder.priceView.setTextColor(context.getResources().getColor(R.color.red));
            holder.unitView.setVisibility(View.VISIBLE);
        } else if (purpose == 2) {//展示
            // For display-only items, the price text set above is replaced by the show name.
            holder.priceView.setText(info.getShowName());
            holder.priceView.setTextColor(context.getResources().getColor(R.color.orange));
            holder.unitView.setVisibility(View.GONE);
        }
        // Global switch that hides price, unit and rating
        if (AppSettings.hidePrice) {
            // INVISIBLE keeps the views' space in the layout, so rows keep the same height.
            holder.priceView.setVisibility(View.INVISIBLE);
            holder.unitView.setVisibility(View.INVISIBLE);
            holder.ratingView.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }


    /**
     * Recycles each non-null bitmap that is not yet recycled, then empties the map. A null or
     * empty map returns at once.
     */
    public final void releaseBitmap() {
        if ((this.bitmapCache == null) || (this.bitmapCache.size() <= 0))
            return;
        Iterator iterator = this.bitmapCache.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                this.bitmapCache.clear();
                return;
            }
            Bitmap bitmap = (Bitmap) ((Map.Entry) iterator.next()).getValue();
            if ((bitmap != null) && (!bitmap.isRecycled()))
                bitmap.recycle();
        }
    }
}
