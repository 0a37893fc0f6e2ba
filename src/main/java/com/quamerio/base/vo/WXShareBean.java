// SHELL (issue 6)
package com.quamerio.base.vo;

import android.content.Context;

/** The WeChat share settings, fetched before a share. */
public class WXShareBean {
	/** Told when the share settings are there. */
	public interface WXShareComplete {
		void onWXShareComplete();
	}

	public static void createWXShareBean(Context context, boolean refresh, WXShareComplete complete) {
	}
}
