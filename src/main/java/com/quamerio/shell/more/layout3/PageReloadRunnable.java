/*
 * Clears the fragment's UnLogin flag and then reloads its web view, so the flag is already false
 * when the page loads again.
 */
package com.quamerio.shell.more.layout3;

final class PageReloadRunnable implements Runnable {

	final MoreLayout3Fragment fragment;

	PageReloadRunnable(MoreLayout3Fragment moreLayout3Fragment) {
		fragment = moreLayout3Fragment;
	}

	@Override
	public final void run() {
		fragment.UnLogin = false;
		fragment.mWebView.reload();
	}
}
