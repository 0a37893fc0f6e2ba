/*
 * Reacts to page changes of an AppsPdImagViewPager. It passes the new index to the pager's
 * itemClickListener and moves the dot indicator to that page. Scroll callbacks are left empty.
 */
package com.quamerio.base.views;

import android.support.v4.view.ViewPager;

import com.quamerio.chengdoukewaifudao.R;

final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
	final AppsPdImagViewPager pager;

	PagerPageChangeListener(AppsPdImagViewPager pager) {
		this.pager = pager;
	}

	public final void onPageScrollStateChanged(int state) {

	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * 页面被选择的事件
	 * 
	 * @param index
	 *            当前ViewPager 所展示单位的 index
	 **/
	public final void onPageSelected(int index) {
		// 目前类比 tab 中的 bar
		if (pager.itemClickListener != null) {
			pager.itemClickListener.itemclik(index);
		}

		// Every dot is reset first and then the selected one is marked, so only one dot shows as
		// current. dotLayout needs a child for each URL.
		for (int j = 0; j < pager.imageUrls.size(); j++) {
			pager.dotLayout.getChildAt(j).setBackgroundResource(R.drawable.pagedot);
		}
		pager.dotLayout.getChildAt(index).setBackgroundResource(R.drawable.currentpagedot);
	}
}
