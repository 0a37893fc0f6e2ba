/*
 * A WebViewClient with default behaviour that holds the ProgressChromeClient that created it.
 */
package com.quamerio.base;

import android.webkit.WebViewClient;

final class ProgressWebViewClient extends WebViewClient {
	final ProgressChromeClient chromeClient;
	ProgressWebViewClient(ProgressChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}
}
