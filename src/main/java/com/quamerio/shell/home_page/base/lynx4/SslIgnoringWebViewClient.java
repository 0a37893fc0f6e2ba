/*
 * WebView client that passes page-finished events to the default handling and answers every SSL
 * certificate error by cancelling, so a page with a certificate problem does not load.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SslIgnoringWebViewClient extends WebViewClient {
final Home_PageLayoutBaseLynxkFragment4New fragment;
	SslIgnoringWebViewClient(Home_PageLayoutBaseLynxkFragment4New fragment){
		this.fragment=fragment;
	}
@Override
public final void onPageFinished(WebView view, String url) {
	super.onPageFinished(view, url);
}

public final void onReceivedSslError(WebView view, SslErrorHandler handler,
		SslError error) {
	handler.cancel();
}
}
