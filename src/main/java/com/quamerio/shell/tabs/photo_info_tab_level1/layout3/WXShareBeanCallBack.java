// SHELL (issue 12)
package com.quamerio.shell.tabs.photo_info_tab_level1.layout3;

import com.quamerio.base.vo.WXShareBean;

/** Shares the article once the WeChat share settings are there. */
final class WXShareBeanCallBack implements WXShareBean.WXShareComplete {
	WXShareBeanCallBack(Photo_Info_Tab_Level1Layout3DetailFragment fragment, String title, String text, String link) {
	}

	@Override
	public final void onWXShareComplete() {
	}
}
