/*
 * Receives the value the page's hbCallback returned after evaluateJavascript and only writes it to
 * the log.
 */
package com.quamerio.base;

import android.util.Log;
import android.webkit.ValueCallback;

final class HbCallbackValueCallback implements ValueCallback<String> {
	final HbCallbackRunnable owner;
	HbCallbackValueCallback(HbCallbackRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onReceiveValue(String value) {
		Log.v("javascript:hbCallback", value);
	}
}
