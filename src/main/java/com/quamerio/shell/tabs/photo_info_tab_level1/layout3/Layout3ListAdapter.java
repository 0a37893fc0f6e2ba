/*
 * Fills each row of a list of PageInfo entries. It reuses or inflates the layout3 cell view, loads
 * the entry's first picture into the row image with Glide, and writes the title and brief
 * description into the row's two text views. The three constructors only forward to
 * BaseListAdapter, which holds the context and list that getView reads.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.layout3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.utilities.ImageFileSaver;
import com.quamerio.base.vo.PageInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.util.List;

public final class Layout3ListAdapter extends BaseListAdapter<PageInfo> {

	private ImageFileSaver helper=new ImageFileSaver();


	public Layout3ListAdapter(Context context,
			 int layout, int textViewResourceId,
			List<PageInfo> list) {
		super(context, layout, textViewResourceId,list);
	}

	public Layout3ListAdapter(Context context,
			 int layout, int textViewResourceId,
			List<PageInfo> list, View view) {
		super(context, layout, textViewResourceId,list, view);
	}

	/**
	 * getView does not read the layout passed here; it always inflates the layout3 cell itself.
	 */
	public Layout3ListAdapter(Context context, int layout, List<PageInfo> list) {
		super(context, layout, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled row arrives as convertView and is reused as is, so each field below must be
		// set for every position, or the row keeps the previous entry's data.
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout3_cell, null);
		}
		
		PageInfo infos=list.get(position);

		ImageView imageView=(ImageView)convertView.findViewById(R.id.imageView1);

		// A null entry leaves the reused row's image and texts as they were.
		if (infos != null) {
			
			// A null or empty picture1 skips the Glide load for this row and clears the picture
			// (and any load still running) of the recycled row.
			if (infos.getPicture1()!=null&&!infos.getPicture1().equals(""))
			{
				 Glide.with(context)
						.load(infos.getPicture1())
						.thumbnail(0.1f)
						.placeholder(R.drawable.defuilt_img)
						.dontAnimate()
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(imageView);
            } else {
				Glide.clear(imageView);
				imageView.setImageDrawable(null);
			}

			
			TextView title = (TextView) convertView.findViewById(R.id.textview_title);
			title.setText(infos.getTitle());

			TextView description = (TextView) convertView.findViewById(R.id.textview_desc);
			description.setText(infos.getBriefDescription());
			
		}

		return convertView;
	}
}
