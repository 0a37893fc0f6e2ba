/*
 * Calls the page's hbCallback function with result as a JavaScript string literal.
 * JSONObject.quote adds the quotes and escapes the text so it cannot break the script. Before
 * KitKat it uses loadUrl, and from KitKat on it uses evaluateJavascript.
 */
package com.quamerio.base;

import android.os.Build;

import org.json.JSONObject;

final class HbCallbackRunnable implements Runnable {
	final WebJsBridge webViewController;
	final String result;
	HbCallbackRunnable(WebJsBridge webViewController, String result) {
		this.webViewController = webViewController;
		this.result = result;
	}

	@Override
	public final void run() {
		String argument = JSONObject.quote(result);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			webViewController.webView.loadUrl("javascript:hbCallback(" + argument
					+ ")");
		} else {
			webViewController.webView.evaluateJavascript(
					"javascript:hbCallback(" + argument + ")",
					new HbCallbackValueCallback(this));
		}
	}
}
