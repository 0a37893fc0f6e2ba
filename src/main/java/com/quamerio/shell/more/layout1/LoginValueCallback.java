/*
 * Receives the result of the updateLogin script from LoginScriptRunnable and discards it; both
 * onReceiveValue overloads do nothing.
 */
package com.quamerio.shell.more.layout1;

import android.webkit.ValueCallback;

final class LoginValueCallback implements ValueCallback {
	final LoginScriptRunnable script;

	LoginValueCallback(LoginScriptRunnable script) {
		this.script = script;
	}

	@Override
	public final void onReceiveValue(Object obj) {
	}

	public final void onReceiveValue(String s) {
	}
}
