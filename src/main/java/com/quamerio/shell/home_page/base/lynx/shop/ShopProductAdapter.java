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

/**
 * Binds one product row: image, name, formatted price, currency and unit, rating, and a badge for
 * activity types 3 and 5.
 */
public final class ShopProductAdapter extends BaseListAdapter<SpecialPhotoInfoTabVO.SpecialPageInfo> {
    HashMap<String, Bitmap> bitmapCache = new HashMap();
    DatabaseHelper databaseHelper;
    private ImageFileSaver imageFileSaver;
    private Dao<ShoppingCart, Integer> ordersDao = null;
    public OnProductClickListener productClickListener;

    /**
     * If the DAO lookup throws, the error is only printed and ordersDao stays null, so the adapter
     * can still be built and show rows.
     */
    public ShopProductAdapter(List<SpecialPhotoInfoTabVO.SpecialPageInfo> paramList, Context paramContext) {
        super(paramList, paramContext);
        this.imageFileSaver = new ImageFileSaver();
        this.databaseHelper = new DatabaseHelper(paramContext);
        try {
            this.ordersDao = this.databaseHelper.getOrdersDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void SetproductClickListen(OnProductClickListener productClickListen) {
        this.productClickListener = productClickListen;
    }

    /**
     * Reuses the row's ProductViewHolder from the view tag, so each view is looked up only once
     * per inflated row.
     */
    public final View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {
        ProductViewHolder mproductViewHolder;
        if (paramView == null) {
            mproductViewHolder = new ProductViewHolder(this);
            paramView = LayoutInflater.from(this.context).inflate(R.layout.adapter_home_page_base_lynxinshop_detail, null);
            mproductViewHolder.imageView = ((ImageView) paramView.findViewById(R.id.imageView));
            mproductViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mproductViewHolder.ratingView = ((AppsRatingView) paramView.findViewById(R.id.rating_view));

            mproductViewHolder.nameView = ((TextView) paramView.findViewById(R.id.textview_name));
            mproductViewHolder.priceView = ((TextView) paramView.findViewById(R.id.textview_price));
            mproductViewHolder.ratingView = ((AppsRatingView) paramView.findViewById(R.id.rating_view));
            mproductViewHolder.unitView = ((TextView) paramView.findViewById(R.id.textview_unit));
            mproductViewHolder.eventView = ((TextView) paramView.findViewById(R.id.event));
            mproductViewHolder.layout = ((LinearLayout) paramView.findViewById(R.id.mLimearlayout_shopdetail));

            paramView.setTag(mproductViewHolder);
        } else {
            mproductViewHolder = (ProductViewHolder) paramView.getTag();
        }
        SpecialPhotoInfoTabVO.SpecialPageInfo localSpecialPageInfo = (SpecialPhotoInfoTabVO.SpecialPageInfo) this.items.get(paramInt);
        // A new listener is set on every bind. A recycled row would otherwise open the product it
        // showed before.
        mproductViewHolder.layout.setOnClickListener(new ProductDetailClickListener(this, localSpecialPageInfo));

        // str stays null when the image list is null or empty, its first entry is null, or the URL
        // is empty. Glide then falls back to the placeholder drawable.
        String str = null;
        if ((localSpecialPageInfo.getProductImageVOList() != null)
                && (localSpecialPageInfo.getProductImageVOList().size() > 0)
                && (localSpecialPageInfo.getProductImageVOList().get(0) != null)
                && (!TextUtils.isEmpty(localSpecialPageInfo.getProductImageVOList().get(0).getImageURL()))) {
            str = localSpecialPageInfo.getProductImageVOList().get(0).getImageURL();
        }
        // The 0.1 thumbnail loads a preview at 10% size first. Corners are rounded with radius 5.
        Glide.with(this.context).load(str).centerCrop()
                .thumbnail(0.1F)
                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(this.context, 5)})
                .placeholder(R.drawable.defuilt_img)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(mproductViewHolder.imageView);
        if (!TextUtils.isEmpty(localSpecialPageInfo.getRating())) {
            mproductViewHolder.ratingView.setRating(localSpecialPageInfo.getRating().charAt(0));
        }

        // The price must parse as a double, or NumberFormatException escapes getView, since this
        // is outside the try. Two decimals are always shown, e.g. "12.5" becomes "12.50".
        if (!TextUtils.isEmpty(localSpecialPageInfo.getPrice())) {
            double val = Double.valueOf(localSpecialPageInfo.getPrice());
            DecimalFormat df = new DecimalFormat("0.00");
            mproductViewHolder.priceView.setText(df.format(val));
        } else {
            mproductViewHolder.priceView.setText("");
        }
        // Any failure while building the currency and unit text is ignored, so the rest of the row
        // still binds.
        try {

            if (!TextUtils.isEmpty(localSpecialPageInfo.getUnit())) {
                // The text is built as "<currency>/<unit>". With no unit, only the currency is
                // shown.
                mproductViewHolder.unitView.setText(AppUtils.filterCurrency(localSpecialPageInfo.getCurrency(), this.context)
                        + "/" + AppUtils2.filterUnit(localSpecialPageInfo.getUnit().toString(), localSpecialPageInfo.getUnit_text()));
            } else {
                mproductViewHolder.unitView.setText(AppUtils.filterCurrency(localSpecialPageInfo.getCurrency(), this.context));
            }

        } catch (Exception e) {
        }
        mproductViewHolder.nameView.setText(localSpecialPageInfo.getProductName());
        // getActivityType() must not be null because equals is called on it. Every other value
        // hides the badge.
        if (localSpecialPageInfo.getActivityType().equals("3")) {
            mproductViewHolder.eventView.setVisibility(View.VISIBLE);
            mproductViewHolder.eventView.setText("秒杀");

        } else if (localSpecialPageInfo.getActivityType().equals("5")) {
            mproductViewHolder.eventView.setVisibility(View.VISIBLE);
            mproductViewHolder.eventView.setText("拼团");
        } else {
            mproductViewHolder.eventView.setVisibility(View.GONE);
        }
        // purpose must be an integer string, or parseInt throws. Values other than 1 and 2 leave
        // the color, text and visibility from the last binding of a recycled row.
        int purpose = Integer.parseInt(localSpecialPageInfo.getPurpose());
        if (purpose == 1) {//销售
            mproductViewHolder.priceView.setTextColor(context.getResources().getColor(R.color.red));
            mproductViewHolder.unitView.setVisibility(View.VISIBLE);
        } else if (purpose == 2) {//展示
            mproductViewHolder.priceView.setText(localSpecialPageInfo.getShowName());
            mproductViewHolder.priceView.setTextColor(context.getResources().getColor(R.color.orange));
            mproductViewHolder.unitView.setVisibility(View.GONE);
        }
        // Global switch that hides price, unit and rating
        if (AppSettings.hidePrice) {
            // INVISIBLE keeps the space the views take, so rows keep the same layout whether or
            // not prices are hidden.
            mproductViewHolder.priceView.setVisibility(View.INVISIBLE);
            mproductViewHolder.unitView.setVisibility(View.INVISIBLE);
            mproductViewHolder.ratingView.setVisibility(View.INVISIBLE);
        }


        return paramView;
    }


    /**
     * Recycles every cached bitmap, then empties the map, so no cached bitmap may be drawn after
     * this call. A null or empty cache returns at once.
     */
    public final void releaseBitmap() {
        if ((this.bitmapCache == null) || (this.bitmapCache.size() <= 0))
            return;
        Iterator localIterator = this.bitmapCache.entrySet().iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                this.bitmapCache.clear();
                return;
            }
            Bitmap bitmap = (Bitmap) ((Map.Entry) localIterator.next()).getValue();
            if ((bitmap != null) && (!bitmap.isRecycled()))
                bitmap.recycle();
        }
    }
}
