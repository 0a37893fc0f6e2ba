/*
 * Receives a JavaScript result on the fragment's behalf and ignores it in both onReceiveValue
 * overloads.
 */
package com.quamerio.shell.more.layout1;

import android.webkit.ValueCallback;

final class UploadValueCallback implements ValueCallback {
	final MoreLayout1Fragment fragment;

	UploadValueCallback(MoreLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceiveValue(Object obj) {
	}

	public final void onReceiveValue(String s) {
	}
}
