/*
 * Waits for WXShareBean to report completion. It then opens the layout4 detail fragment's share
 * dialog with the title, text and link it was built with.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.layout4;

import com.quamerio.base.vo.WXShareBean.WXShareComplete;

final class WXShareCallback implements WXShareComplete {
	final Photo_Info_Tab_Level1Layout4DetailFragment fragment;

	WXShareCallback(Photo_Info_Tab_Level1Layout4DetailFragment level1layout4DetailFragment,String title,String text,String link) {
		fragment=level1layout4DetailFragment;
		this.title=title;
		this.text=text;
		this.linkUrl=link;
		// Set to null here, since the constructor takes no image.
		this.imageUrl=null;
	}
	String title,text,linkUrl,imageUrl;
	@Override
	public final void onWXShareComplete() {
		fragment.showShareDialog(title,text,linkUrl,imageUrl,true);
	}
}
