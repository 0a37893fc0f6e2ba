/*
 * A WebViewClient that keeps a fragment reference; its only override calls super, so pages load
 * with default client behaviour.
 */
package com.quamerio.shell.more.layout1;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MoreWebViewClient extends WebViewClient {
	final MoreLayout1Fragment fragment;

	MoreWebViewClient(MoreLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
	}
}
