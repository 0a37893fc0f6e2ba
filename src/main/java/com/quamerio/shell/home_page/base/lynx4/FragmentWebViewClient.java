/*
 * WebView client for the home-page fragment whose page-finished callback passes straight through
 * to the default WebViewClient handling.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FragmentWebViewClient extends WebViewClient {
final Home_PageLayoutBaseLynxkFragment4 fragment;

FragmentWebViewClient(Home_PageLayoutBaseLynxkFragment4 fragment){
	this.fragment=fragment;
}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
