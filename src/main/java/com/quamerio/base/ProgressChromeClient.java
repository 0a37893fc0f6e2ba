/*
 * Drives the progress bar of a ProgressWebView from page load progress. Values below 100 show the
 * bar if it is hidden and set its progress, while 100 hides it and installs a new
 * ProgressWebViewClient.
 */
package com.quamerio.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
	final ProgressWebView webView; 
	public ProgressChromeClient(ProgressWebView webView) {
		super();
		this.webView = webView;
	}
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			webView.progressBar.setVisibility(android.view.View.GONE);
			// A fresh client is set every time a load reaches 100.
			webView.setWebViewClient(new ProgressWebViewClient(this));
		} else {
			if (webView.progressBar.getVisibility() == android.view.View.GONE)
				webView.progressBar
						.setVisibility(android.view.View.VISIBLE);
			webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
