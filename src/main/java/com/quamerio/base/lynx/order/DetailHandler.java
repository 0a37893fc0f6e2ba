/*
 * Handler that turns a pay-result message into a short toast. Messages other than what 1 are
 * ignored, the map in obj is read through PayResult, and its status picks one of four texts.
 */
package com.quamerio.base.lynx.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quamerio.base.PayResult;

import java.util.Map;

/**
 * Shows the Alipay result of paying from the order detail (what 1, obj the PayTask result):
 * 9000 paid, 4000 failed, 6001 cancelled by the user, anything else unknown.
 */
final class DetailHandler extends Handler {
	final LynxProductListLayout1OrderDatailFragment fragment;

	DetailHandler(LynxProductListLayout1OrderDatailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		@SuppressWarnings("unchecked")
		String resultStatus = new PayResult((Map<String, String>) msg.obj).getResultStatus();
		String text;
		if (TextUtils.equals(resultStatus, "9000")) {
			text = "支付成功";
		} else if (TextUtils.equals(resultStatus, "4000")) {
			text = "支付失败";
		} else if (TextUtils.equals(resultStatus, "6001")) {
			text = "用户取消支付";
		} else {
			text = "其他未知错误";
		}
		// Reads the fragment's context field. The toast is posted on the looper of the thread that
		// created this handler.
		Toast.makeText(fragment.context, text, Toast.LENGTH_SHORT).show();
	}
}
