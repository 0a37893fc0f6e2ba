/*
 * Calls the page's VZHBViewDidDisappare function. Before KitKat this goes through loadUrl, which
 * yields no return value; from KitKat on it goes through evaluateJavascript with a
 * ViewDidDisappearValueCallback.
 */
package com.quamerio.base;

import android.os.Build;

final class ViewDidDisappearRunnable implements Runnable {
	final WebJsBridge webViewController;
	ViewDidDisappearRunnable(WebJsBridge webViewController) {
		this.webViewController = webViewController;
	}
	@Override
	public final void run() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			this.webViewController.webView
					.loadUrl("javascript:VZHBViewDidDisappare()");
		} else {
			this.webViewController.webView
					.evaluateJavascript(
							"javascript:VZHBViewDidDisappare()",
							new ViewDidDisappearValueCallback(this));
		}
	}
}
