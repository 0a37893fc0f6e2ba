/*
 * Runs the Alipay SDK's payV2 with the server-built orderString off the calling thread. It then
 * sends the returned result map to the owner's handler as a message with what = 1, the only code
 * AlipayResultHandler acts on.
 */
package com.quamerio.base;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

final class AlipayRunnable implements Runnable {
	final AlipayPayment owner;
	final String orderString;
	AlipayRunnable(AlipayPayment owner, String orderString) {
		this.owner = owner;
		this.orderString = orderString;
	}
	@Override
	public final void run() {
		PayTask alipay = new PayTask(owner.activity);
		Map<String, String> result = alipay.payV2(orderString, true);
       
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		owner.handler.sendMessage(msg);
	}
}
