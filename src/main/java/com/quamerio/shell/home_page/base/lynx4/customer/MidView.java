/*
 * Builds one text per tab, tagged with its AppsFragmentInfo, plus a consult text when the fragment
 * has a consult id; every child sends its clicks back to the fragment. setFragment must run before
 * showUi, which calls the fragment directly.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.view.View;

import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

import java.util.ArrayList;
import java.util.List;

/** The tab shortcuts of the home page and its consult button. */
public class MidView extends LynxBaseViewLynx3 implements View.OnClickListener {
	private List<AppsFragmentInfo> tabs = new ArrayList<AppsFragmentInfo>();
	private Home_PageLayoutBaseLynxkFragment4New fragment;

	public MidView(Context context) {
		super(context);
	}

	public void setFragmentNetList(List<AppsFragmentInfo> list) {
		tabs = list;
	}

	public void setFragment(Home_PageLayoutBaseLynxkFragment4New fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showUi() {
		removeAllViews();
		for (AppsFragmentInfo tab : tabs) {
			addText(tab.getTitle()).setTag(tab);
		}
		if (fragment.getCyzxCustomizeId() != null) {
			addText("立即咨询");
		}
		// Listeners are attached only after all texts exist, so the consult text gets one too.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Only tab texts carry an AppsFragmentInfo tag, so the untagged consult text falls through
		// to jupToCyzx.
		if (v.getTag() instanceof AppsFragmentInfo) {
			fragment.jupToTab((AppsFragmentInfo) v.getTag());
		} else {
			fragment.jupToCyzx();
		}
	}
}
