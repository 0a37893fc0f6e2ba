/*
 * Handles the third button of a HybridDialog: on click it dismisses the dialog first and then
 * reports "2" to the page through WebJsBridge.alertCallback under the stored callback name.
 */
package com.quamerio.base;

import com.quamerio.base.views.HybridDialog;
import com.quamerio.base.views.ThreeButtonListener;

final class AlertNeutralListener implements ThreeButtonListener  {
	final WebJsBridge webViewController;
	final HybridDialog dialog;
	final String callbackName;
	AlertNeutralListener(WebJsBridge webViewController,HybridDialog dialog,String callbackName) {
		this.webViewController = webViewController;
		this.dialog = dialog;
		this.callbackName = callbackName;
	}
	@Override
	public final void onThreeClick() {
		dialog.dismiss();
		webViewController.alertCallback(callbackName,"2");
	}
}
