/*
 * Turns a list of CategoryVO items into text views, inflating one base_choose_view_item per
 * position and caching it instead of using the recycled view. Each text view carries its position
 * as a tag, so clicks can be reported through CategoryItemClickListener. Each view also gets an
 * ItemPreDrawListener that records its left edge into leftPositions before drawing. release
 * empties the list and drops the context.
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

public final class CategoryItemAdapter extends BaseListAdapter<CategoryVO> implements View.OnClickListener {

    /**
     * item 点击事件
     */
    CategoryItemClickListener clickListener;
    /**
     * 每个itemView的缓存
     */
    public HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
    /**
     * 每个itemView的左侧坐标
     */
    public HashMap<Integer, Integer> leftPositions = new HashMap<Integer, Integer>();

    /**
     * 构造方法
     *
     * @param listData
     * @param context
     */
    public CategoryItemAdapter(List<CategoryVO> listData, Context context) {
        super(listData, context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;

        // The recycled convertView passed in is ignored: position 3 is inflated on its first call,
        // and later calls return that same cached view.
        if (this.viewCache.get(position) == null){
            holder = new ItemViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.base_choose_view_item, null);
            holder.itemText = ((TextView)convertView.findViewById(R.id.gallery_bt));
            holder.itemText.setOnClickListener(this);
            holder.itemText.setTag(position);
            this.viewCache.put(position, convertView);
            convertView.setTag(holder);
        }else{
            // 从缓存中拿出相应的view
            convertView = viewCache.get(position);
            holder = (ItemViewHolder) convertView.getTag();
        }

        // If the list is null or shorter than position, the view keeps whatever text it had.
        if ((this.list != null) && (position < this.list.size())){
            holder.itemText.setText(this.list.get(position).getItemName());
        }

        if ((convertView != null)){
            // Every call adds a further listener to this view's observer, and all of them write
            // the same position key.
            convertView.getViewTreeObserver().addOnPreDrawListener(new ItemPreDrawListener(this, position, convertView));
        }

        return convertView;
    }

    @Override
    public final void onClick(View v) {
        // The tag was set to the position when the view was first created in getView.
        int position = (Integer) v.getTag();

        if (this.clickListener != null)
            this.clickListener.didClick(v, position);
    }

    @Override
    public final void release()
    {
        // Clears and notifies before nulling, so an attached list view redraws as empty while the
        // list is still non-null.
        if (this.list != null){
            this.list.clear();
            notifyDataSetChanged();
            this.list = null;
        }
        this.context = null;
    }

    public final void setPhoto_Info_Tab_Level3_layout1_Choose_BaseAdapterListener(CategoryItemClickListener listener)
    {
        this.clickListener = listener;
    }
}
