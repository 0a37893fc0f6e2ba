/*
 * Receives the return value of the page's VZHBViewDidAppare call from evaluateJavascript and only
 * writes it to the log.
 */
package com.quamerio.base;

import android.util.Log;
import android.webkit.ValueCallback;

final class ViewDidAppearValueCallback implements ValueCallback<String> {
	final ViewDidAppearRunnable owner;
	ViewDidAppearValueCallback(ViewDidAppearRunnable owner) {
		this.owner = owner;
	}
	@Override
	public final void onReceiveValue(String value) {
		Log.v("javascript:VZHBViewDidAppare", value);
	}
}
