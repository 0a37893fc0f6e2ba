/*
 * A WebViewClient whose only override, onPageFinished, just calls the superclass, so page loads
 * behave as they would with the default client.
 */
package com.quamerio.shell.more.layout3;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageFinishedClient extends WebViewClient {

	final MoreLayout3Fragment fragment;

	PageFinishedClient(MoreLayout3Fragment moreLayout3Fragment) {
		fragment = moreLayout3Fragment;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
