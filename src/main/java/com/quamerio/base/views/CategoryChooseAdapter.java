/*
 * Turns a list of CategoryVO items into clickable title views. Each position's view is built once
 * and kept in viewCache; convertView is never reused. A title click sends the position stored in
 * its tag to the ItemClickListener. Every getView call attaches a LeftPositionRecorder that stores
 * the row's left edge in leftPositions before each draw. release empties the data and drops it
 * along with the context.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.vo.CategoryVO;
import com.quamerio.chengdoukewaifudao.R;

import java.util.HashMap;
import java.util.List;

public final class CategoryChooseAdapter extends BaseListAdapter<CategoryVO> implements View.OnClickListener {
	ItemClickListener itemClickListener;
	/**
	 * Entries are keyed by position and never removed, so a position always gets the view built
	 * for it first.
	 */
	public HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	/**
	 * Maps each position to its last recorded left coordinate, written by LeftPositionRecorder.
	 */
	public HashMap<Integer, Integer> leftPositions = new HashMap<Integer, Integer>();

	public CategoryChooseAdapter(List<CategoryVO> ListDate, Context context) {
		super(ListDate, context);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ChooseViewHolder holder;
		View contentView;
		if (viewCache.get(position) == null) {
			holder = new ChooseViewHolder(this);
			contentView = LayoutInflater.from(context).inflate(R.layout.base_choose_view_item, null);
			holder.titleView = (TextView) contentView.findViewById(R.id.gallery_bt);
			holder.titleView.setOnClickListener(this);
			holder.titleView.setTag(position);
			viewCache.put(position, contentView);
			contentView.setTag(holder);
		} else {
			contentView = viewCache.get(position);
			holder = (ChooseViewHolder) contentView.getTag();
		}
		
		// The text is refreshed even for cached views. Positions beyond the list, or any position
		// once dataList is null, keep their old text.
		if(dataList!=null&&position<dataList.size()){
			holder.titleView.setText(dataList.get(position)
					.getItemName());
		}
		
		if (contentView != null)
			contentView.getViewTreeObserver().addOnPreDrawListener(
					new LeftPositionRecorder(this, position, contentView));

		return contentView;
	}

	/*
	 * 横向滚动条的点击事件
	 */
	public final void onClick(View view) {
		// The tag holds the position set when the view was built.
		int index = (Integer) view.getTag();
		if (itemClickListener != null)
			itemClickListener.didClick(view, index);
	}

	public final void release() {
		if (dataList != null) {
			// The list is emptied and observers notified before the reference is dropped.
			dataList.clear();
			notifyDataSetChanged();
			dataList = null;

		}
		context = null;
	}

	public final void setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener(
			ItemClickListener chooseBaseAdapterListen) {
		itemClickListener = chooseBaseAdapterListen;

	}
}
