/*
 * Holds a share's title, text and link until the share bean reports completion, then asks the
 * layout 3 detail fragment to show its share dialog with them. The values are fixed when it is
 * built, so later changes to the article do not reach the dialog.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.layout3;

import com.quamerio.base.vo.WXShareBean;

/**
 * Opens the share grid once the WX share bean has been created (layout 4's WXShareCallback is its
 * twin).
 */
final class WXShareBeanCallBack implements WXShareBean.WXShareComplete {
	final Photo_Info_Tab_Level1Layout3DetailFragment fragment;
	String title, text, linkUrl, imageUrl;

	WXShareBeanCallBack(Photo_Info_Tab_Level1Layout3DetailFragment fragment, String title, String text, String link) {
		this.fragment = fragment;
		this.title = title;
		this.text = text;
		this.linkUrl = link;
		// No image URL is known at this point, so it is always null here.
		this.imageUrl = null;
	}

	@Override
	public final void onWXShareComplete() {
		fragment.showShareDialog(title, text, linkUrl, imageUrl, true);
	}
}
