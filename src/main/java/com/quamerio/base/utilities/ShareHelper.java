// SHELL (issue 6)
package com.quamerio.base.utilities;

import android.content.Context;

/** Shares a text or link by Sina Weibo, SMS, Tencent Weibo or email. */
public class ShareHelper {
	public static ShareHelper getInstance() {
		return null;
	}

	public void sharConSina(String title, Context context, String text, String url, String imageUrl) {
	}

	public void sendSMS(Context context, String text) {
	}

	public void shareTencentContext(String title, Context context, String text, String url, String imageUrl) {
	}

	public void ShareEmail(String title, Context context, String text, String url, String imageUrl) {
	}
}
