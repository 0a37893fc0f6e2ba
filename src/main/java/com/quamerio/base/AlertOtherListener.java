/*
 * Handles the fourth button of a HybridDialog by dismissing it and then passing "3" with the
 * stored callback name to WebJsBridge.alertCallback; the sibling listeners send 0, 1 and 2.
 */
package com.quamerio.base;

import com.quamerio.base.views.FourButtonListener;
import com.quamerio.base.views.HybridDialog;

final class AlertOtherListener implements FourButtonListener {
	final WebJsBridge webViewController;
	final HybridDialog dialog;
	final String callbackName;
	AlertOtherListener(WebJsBridge webViewController,HybridDialog dialog,String callbackName) {
		this.webViewController = webViewController;
		this.dialog = dialog;
		this.callbackName = callbackName;
	}
	@Override
	public final void onFourClick() {
		dialog.dismiss();
		webViewController.alertCallback(callbackName,"3");
	}
}
