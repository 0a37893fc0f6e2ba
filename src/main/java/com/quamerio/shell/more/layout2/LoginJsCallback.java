/*
 * Receives the result of the updateLogin script that UpdateLoginRunnable evaluates, and ignores
 * it, since both onReceiveValue overloads have empty bodies.
 */
package com.quamerio.shell.more.layout2;

import android.webkit.ValueCallback;

final class LoginJsCallback implements ValueCallback {

	final UpdateLoginRunnable runnable;

	@Override
	public final void onReceiveValue(Object obj) {
	}

	LoginJsCallback(UpdateLoginRunnable updateloginrunnable) {
		runnable = updateloginrunnable;
	}

	public final void onReceiveValue(String string) {
	}
}
