/*
 * A WebViewClient whose only override, onPageFinished, just calls the superclass, so page loads
 * behave as they would with the default client.
 */
package com.quamerio.shell.more.layout2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageFinishedClient extends WebViewClient {

	final MoreLayout2Fragment fragment;

	PageFinishedClient(MoreLayout2Fragment moreLayout2Fragment) {
		fragment = moreLayout2Fragment;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
