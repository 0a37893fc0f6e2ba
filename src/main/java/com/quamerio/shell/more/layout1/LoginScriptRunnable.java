/*
 * Calls the page's updateLogin('0') in the fragment's WebView: below KitKat through a javascript:
 * URL load, otherwise through evaluateJavascript, whose result goes to LoginValueCallback.
 */
package com.quamerio.shell.more.layout1;

import android.os.Build;

final class LoginScriptRunnable implements Runnable {
	final LogoutDialogListener listener;

	LoginScriptRunnable(LogoutDialogListener parent) {
		listener = parent;
	}

	@Override
	public final void run() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			listener.fragment.mWebView.loadUrl("javascript:updateLogin('0')");
		} else {
			listener.fragment.mWebView.evaluateJavascript("javascript:updateLogin('0')", new LoginValueCallback(this));
		}
	}
}
