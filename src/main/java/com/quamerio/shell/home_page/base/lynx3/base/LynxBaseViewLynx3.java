/*
 * Base for the home page sections: it holds the HomeModel given through setmHomeModel, which
 * subclasses read in showUi, usually through showItems.
 */
package com.quamerio.shell.home_page.base.lynx3.base;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.quamerio.shell.home_page.base.lynx.view.LynxBaseView;
import com.quamerio.shell.home_page.base.lynx3.model.HomeModel;

import java.util.List;

/** A section of the home page that shows part of the home data. */
public class LynxBaseViewLynx3 extends LynxBaseView {
	protected HomeModel mHomeModel;

	public LynxBaseViewLynx3(Context context) {
		super(context);
	}

	public void setmHomeModel(HomeModel homeModel) {
		this.mHomeModel = homeModel;
	}

	/** The title (none when null), then the "name" of the items from index from up to to. */
	protected void showItems(String title, List<JSONObject> items, int from, int to) {
		removeAllViews();
		if (title != null) {
			addText(title);
		}
		// The bound is clipped to the list size, so Integer.MAX_VALUE runs through the last item
		// and a from at or past the end adds no item rows.
		for (int i = from; i < Math.min(items.size(), to); i++) {
			addText(items.get(i).getString("name"));
		}
	}
}
