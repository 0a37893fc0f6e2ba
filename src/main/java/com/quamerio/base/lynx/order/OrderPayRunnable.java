/*
 * Runs on a new Thread started by PayCallback. It calls payV2, which blocks until the Alipay flow
 * ends, then sends the result map to the fragment's handler so the map is read on that handler's
 * thread.
 */
package com.quamerio.base.lynx.order;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/** Pays the order's signed Alipay string off the UI thread; the result goes to the detail's handler. */
final class OrderPayRunnable implements Runnable {
	final LynxProductListLayout1OrderDatailFragment fragment;
	final String orderString;

	OrderPayRunnable(LynxProductListLayout1OrderDatailFragment fragment, String orderString) {
		this.fragment = fragment;
		this.orderString = orderString;
	}

	@Override
	public final void run() {
		PayTask alipay = new PayTask((Activity) fragment.context);
		Map<String, String> result = alipay.payV2(orderString, true);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		fragment.handler.sendMessage(msg);
	}
}
