/*
 * Receives the result of the updateLogin script that UpdateLoginRunnable evaluates, and drops it,
 * since both onReceiveValue overloads have empty bodies.
 */
package com.quamerio.shell.more.layout3;

import android.webkit.ValueCallback;

final class LoginJsCallback implements ValueCallback {

	final UpdateLoginRunnable runnable;

	LoginJsCallback(UpdateLoginRunnable updateLoginRunnable) {
		runnable = updateLoginRunnable;
	}

	public final void onReceiveValue(String string) {
	}

	@Override
	public final void onReceiveValue(Object object) {
	}
}
