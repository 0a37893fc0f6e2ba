/*
 * A ValueCallback that keeps a fragment reference but ignores every value it receives, for script
 * evaluations whose result is not needed.
 */
package com.quamerio.shell.more.layout3;

import android.webkit.ValueCallback;

final class NoOpValueCallback implements ValueCallback {

	final MoreLayout3Fragment fragment;

	NoOpValueCallback(MoreLayout3Fragment moreLayout3Fragment) {
		fragment = moreLayout3Fragment;
	}

	public final void onReceiveValue(String s) {
	}

	@Override
	public final void onReceiveValue(Object object) {
	}
}
