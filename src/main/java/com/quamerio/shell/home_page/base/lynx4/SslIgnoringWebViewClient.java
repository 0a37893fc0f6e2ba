package com.quamerio.shell.home_page.base.lynx4;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SslIgnoringWebViewClient extends WebViewClient {
final Home_PageLayoutBaseLynxkFragment4New fragment;
	SslIgnoringWebViewClient(Home_PageLayoutBaseLynxkFragment4New fragment){
		this.fragment=fragment;
	}
@Override
public final void onPageFinished(WebView paramWebView, String paramString) {
	int sdkVersion = Build.VERSION.SDK_INT;
	super.onPageFinished(paramWebView, paramString);
}

public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler,
		SslError sslError) {
	paramSslErrorHandler.cancel();
}
}
