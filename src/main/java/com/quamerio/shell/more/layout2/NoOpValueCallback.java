/*
 * A ValueCallback that keeps a fragment reference but ignores every value it receives, for script
 * evaluations whose result is not needed.
 */
package com.quamerio.shell.more.layout2;

import android.webkit.ValueCallback;

final class NoOpValueCallback implements ValueCallback {

	final MoreLayout2Fragment fragment;

	@Override
	public final void onReceiveValue(Object obj) {
	}

	NoOpValueCallback(MoreLayout2Fragment moreLayout2Fragment) {
		fragment = moreLayout2Fragment;
	}

	public final void onReceiveValue(String s) {
	}
}
