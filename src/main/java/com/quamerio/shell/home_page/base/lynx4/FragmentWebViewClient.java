package com.quamerio.shell.home_page.base.lynx4;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FragmentWebViewClient extends WebViewClient {
final Home_PageLayoutBaseLynxkFragment4 fragment;

FragmentWebViewClient(Home_PageLayoutBaseLynxkFragment4 fragment){
	this.fragment=fragment;
}

	@Override
	public final void onPageFinished(WebView view, String url) {
		int sdkVersion = Build.VERSION.SDK_INT;
		super.onPageFinished(view, url);
	}
}
