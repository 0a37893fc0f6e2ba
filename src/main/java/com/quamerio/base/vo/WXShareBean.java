/*
 * Caches the WeChat app id in a static field: createWXShareBean fills it on first use or when
 * refresh is set, and hasWXShare reads it afterwards. Before the first createWXShareBean call,
 * wxAppId is null and hasWXShare returns false.
 */
package com.quamerio.base.vo;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The WeChat share settings (the WeChat app id of the project's settings), read before a share.
 * Without an app id the share grid leaves out its WeChat cells.
 */
public class WXShareBean {
	/** Told when the share settings are there. */
	public interface WXShareComplete {
		void onWXShareComplete();
	}

	private static String wxAppId;

	/** Reads the settings (again when refresh is true), then tells complete. */
	public static void createWXShareBean(Context context, boolean refresh, WXShareComplete complete) {
		if (refresh || wxAppId == null) {
			AppProjectJs.getInstance(context);
			JSONObject setting = AppProjectJs.getSettingJson();
			// A missing settings JSON stores the empty string, not null, so later calls skip
			// reading until refresh is set; complete then runs at once on the caller's thread.
			wxAppId = setting == null ? "" : setting.optString("wxAppId");
		}
		if (complete != null) {
			complete.onWXShareComplete();
		}
	}

	/** true when a WeChat app id is set, so the WeChat cells can be offered. */
	public static boolean hasWXShare() {
		return !TextUtils.isEmpty(wxAppId);
	}
}
