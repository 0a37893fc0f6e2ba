/*
 * Clears the fragment's UnLogin flag and then reloads its WebView, in that order, when run.
 */
package com.quamerio.shell.more.layout1;

final class ReloadWebViewRunnable implements Runnable {
	final MoreLayout1Fragment fragment;

	ReloadWebViewRunnable(MoreLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.UnLogin = false;
		fragment.mWebView.reload();
	}
}
