/*
 * Runnable that reloads the WebJsBridge's web view when it is run.
 */
package com.quamerio.base;

final class PageRefreshRunnable implements Runnable {
	final WebJsBridge webViewController;
	PageRefreshRunnable(WebJsBridge webViewController) {
		this.webViewController = webViewController;
	}
	@Override
	public final void run() {
		webViewController.webView.reload();
	}
}
