/*
 * Fills each layout 4 row from the PageInfo at its position, reusing recycled rows. The picture is
 * loaded through Glide and the text fields are set directly. The rating view is fed from rating1
 * only when that field has text.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.layout4;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.views.AppsRatingView;
import com.quamerio.base.vo.PageInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.util.List;

/**
 * Row adapter for the layout 4 list (the twin of layout 3's). Each row shows picture1, the title,
 * the brief description, the price and the rating.
 */
final class Layout4ListAdapter extends BaseListAdapter<PageInfo> {
	Layout4ListAdapter(Context context, int layout, List<PageInfo> list) {
		super(context, layout, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout4_cell, null);
		}
		PageInfo infos = list.get(position);
		// A null item leaves the row exactly as it was inflated or recycled.
		if (infos != null) {
			if (!TextUtils.isEmpty(infos.getPicture1())) {
				// thumbnail(0.1f) first shows a copy at a tenth of full size while the full image
				// loads. dontAnimate drops the fade-in, and DiskCacheStrategy.ALL keeps both the
				// original and the resized image on disk.
				Glide.with(context)
						.load(infos.getPicture1())
						.thumbnail(0.1f)
						.placeholder(R.drawable.defuilt_img)
						.dontAnimate()
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into((ImageView) convertView.findViewById(R.id.imageView1));
			}
			((TextView) convertView.findViewById(R.id.textview_title)).setText(infos.getTitle());
			((TextView) convertView.findViewById(R.id.textview_desc)).setText(infos.getBriefDescription());
			((TextView) convertView.findViewById(R.id.textview_price)).setText(infos.getPrice());
			if (!TextUtils.isEmpty(infos.getRating1())) {
				((AppsRatingView) convertView.findViewById(R.id.rating_view)).setRating(infos.getRating1().charAt(0));
			}
		}
		return convertView;
	}
}
