/*
 * Receives the return value of the page's VZHBViewDidDisappare call and discards it.
 */
package com.quamerio.base;

import android.webkit.ValueCallback;

final class ViewDidDisappearValueCallback implements ValueCallback<String> {
	final ViewDidDisappearRunnable owner;
	ViewDidDisappearValueCallback(ViewDidDisappearRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onReceiveValue(String value) {
	}
}
