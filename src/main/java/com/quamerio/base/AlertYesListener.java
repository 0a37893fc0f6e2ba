/*
 * Handles the Yes button of a HybridDialog by dismissing the dialog first and then sending "1"
 * under the stored callback name through WebJsBridge.alertCallback, so the page learns which
 * button was pressed.
 */
package com.quamerio.base;

import com.quamerio.base.views.HybridDialog;
import com.quamerio.base.views.YesButtonListener;

final class AlertYesListener implements YesButtonListener {
	final WebJsBridge webViewController;
	final HybridDialog dialog;
	final String callbackName;
	AlertYesListener(WebJsBridge webViewController,HybridDialog dialog,String callbackName) {
		this.webViewController = webViewController;
		this.dialog = dialog;
		this.callbackName = callbackName;
	}
	@Override
	public final void onYesClick() {
		dialog.dismiss();
		webViewController.alertCallback(callbackName,"1");
	}
}
