/*
 * Grid adapter for share targets that supplies its own six labels and six matching drawable icons.
 * The items list given to the constructor does not set the count. The two lists are parallel by
 * index, so position n shows icons[n] beside labels[n]. getView reuses recycled cells through a
 * ShareItemViewHolder in each view's tag.
 */
package com.quamerio.base.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.chengdoukewaifudao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：share grid view adapter
 */
@SuppressLint("ValidFragment")
public final class ShareGridAdapter extends BaseListAdapter<String> {

	private List<String> labels = new ArrayList<String>();
	private List<Integer> icons = new ArrayList<Integer>();

	public ShareGridAdapter(List<String> items, Context context, GridView gridview) {
		super(items, context, gridview);
		labels.add("\u5fae\u4fe1");
		labels.add("\u670b\u53cb\u5708");
		labels.add("\u65b0\u6d6a\u5fae\u535a");
		labels.add("\u77ed\u4fe1");
		labels.add("\u817e\u8baf\u5fae\u535a");
		labels.add("\u90ae\u4ef6");
		
		icons.add(R.drawable.weixin_yuan);
		icons.add(R.drawable.friendship);
		icons.add(R.drawable.weibo);
		icons.add(R.drawable.message);
		icons.add(R.drawable.icon_tentnet_weibo);
		icons.add(R.drawable.icon_share_email1);
	}

	@Override
	public final int getCount() {
		// The count comes from labels, so it drops from 6 to 4 after hideWXShare.
		return labels.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShareItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dialog_gridview_item, null);
			holder = new ShareItemViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.dialog_img);
			holder.textView = (TextView) convertView.findViewById(R.id.dialog_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ShareItemViewHolder) convertView.getTag();
		}
		holder.imageView.setBackgroundResource(icons.get(position));
		holder.textView.setText(labels.get(position));
		return convertView;
	}
	
	/**
	 * Takes the first two entries from both lists, so they stay aligned and the grid is refreshed.
	 * With fewer than two entries left, remove(0) throws IndexOutOfBoundsException.
	 */
	public final void hideWXShare() {
		labels.remove(0);
		labels.remove(0);
		
		icons.remove(0);
		icons.remove(0);
		
		notifyDataSetChanged();
	}
}
