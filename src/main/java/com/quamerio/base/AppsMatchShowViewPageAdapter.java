/*
 * Supplies a prebuilt list of image views as ViewPager pages, adding each one to the pager when it
 * is asked for and removing it when the pager discards it. As each page is added, its inner view
 * with id apps_match_image_view gets a MatchImageClickListener built from this adapter and the
 * page position. onClick reads an Integer tag from the clicked view and passes it to the
 * registered listener, if there is one. setCount swaps in a new list, and release empties and
 * drops the list.
 */
package com.quamerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.base.views.AppsMatchImageView;
import com.quamerio.chengdoukewaifudao.R;

import java.util.ArrayList;

public class AppsMatchShowViewPageAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<AppsMatchImageView> pageViews;
	/**
	 * Both dimensions are FILL_PARENT, so each page fills the pager.
	 */
	ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);

	public AppsMatchShowViewPageAdapter(Context context, ArrayList<AppsMatchImageView> pageViews) {
		// The caller's list is stored as is, so release clearing it also empties the caller's
		// list.
		this.pageViews = pageViews;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new listener is attached each time a page is instantiated, replacing the one from the
		// previous time the page was shown.
		pageViews.get(position).findViewById(R.id.apps_match_image_view).setOnClickListener(new MatchImageClickListener(
		    this, position));

		container.addView(pageViews.get(position), itemLayoutParams);
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so identity comparison is
		// enough.
		return view == object;
	}

	AppsMatchShowViewPageAdapterListener clickListener;

	public void onClick(View view) {
		// The clicked view must carry an Integer tag; a missing tag fails when it is unboxed.
		int number = (Integer) view.getTag();
		if (clickListener != null) {
			clickListener.didMatchClick(view, number);
		}
	}

	public void setAppsMatchShowViewPageAdapterListener(AppsMatchShowViewPageAdapterListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setCount(ArrayList<AppsMatchImageView> pageViews) {
		this.pageViews = pageViews;
		notifyDataSetChanged();
	}

	public void release() {
		if (pageViews != null) {
			pageViews.clear();
			notifyDataSetChanged();
			// After this, getCount has no list until setCount supplies a new one.
			pageViews = null;
		}
		context = null;

	}

}
