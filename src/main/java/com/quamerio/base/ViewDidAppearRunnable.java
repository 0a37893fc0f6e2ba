/*
 * Calls the page's VZHBViewDidAppare function: through loadUrl before KitKat, and through
 * evaluateJavascript afterwards, where ViewDidAppearValueCallback logs the returned value.
 */
package com.quamerio.base;

import android.os.Build;

final class ViewDidAppearRunnable implements Runnable {
	final WebJsBridge webViewController;
	ViewDidAppearRunnable(WebJsBridge webViewController) {
		this.webViewController = webViewController;
	}
	@Override
	public final void run() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			webViewController.webView.loadUrl("javascript:VZHBViewDidAppare()");
		} else {
			webViewController.webView.evaluateJavascript(
					"javascript:VZHBViewDidAppare()",
					new ViewDidAppearValueCallback(this));
		}
	}
}
