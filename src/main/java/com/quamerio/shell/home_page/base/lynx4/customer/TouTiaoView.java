/*
 * Shows a fixed headline title and, when the fragment has a news id, a clickable news text whose
 * tap calls jupToZixun. setHomePageFragment must run before showUi, which reads the fragment
 * directly.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.view.View;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The headline of the home page: opens the latest news. */
public class TouTiaoView extends LynxBaseViewLynx3 implements View.OnClickListener {
	private Home_PageLayoutBaseLynxkFragment4New fragment;

	public TouTiaoView(Context context) {
		super(context);
	}

	public void setHomePageFragment(Home_PageLayoutBaseLynxkFragment4New fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showUi() {
		removeAllViews();
		addText("头条");
		if (fragment.getZxzxCustomizeId() != null) {
			addText("最新资讯").setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		fragment.jupToZixun();
	}
}
