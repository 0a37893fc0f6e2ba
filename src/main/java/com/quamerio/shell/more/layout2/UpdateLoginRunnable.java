/*
 * Runs the page's updateLogin('0') script in the fragment's web view. Below KitKat it uses loadUrl
 * with a javascript: URL; from KitKat on it uses evaluateJavascript, which exists only from that
 * level, with a LoginJsCallback.
 */
package com.quamerio.shell.more.layout2;

import android.os.Build;

final class UpdateLoginRunnable implements Runnable {

	final LogoutDialogListener listener;

	UpdateLoginRunnable(LogoutDialogListener dialogListener) {
		listener = dialogListener;
	}

	@Override
	public final void run() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			listener.fragment.mWebView.loadUrl("javascript:updateLogin('0')");
		} else {
			listener.fragment.mWebView.evaluateJavascript("javascript:updateLogin('0')",
					new LoginJsCallback(this));
		}
	}
}
