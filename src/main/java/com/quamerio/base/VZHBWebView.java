package com.quamerio.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quamerio.chengdoukewaifudao.R;

/**
 * Shows the "url" argument in a ProgressWebView bridged through WebJsBridge.
 */
public class VZHBWebView extends AppsRootFragment {

	private View rootView;
	private ProgressWebView webView;
	private WebJsBridge webHelper;
	private String url = "";
	private boolean orderPageReached = false;
	private boolean hybridH5Enabled = true;
	private boolean firstResume = true;
	boolean visible = true;
	@SuppressLint("NewApi")
	public void initView(View view) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Enables remote debugging for every WebView in the process.
			WebView.setWebContentsDebuggingEnabled(true);
		}

		webView = (ProgressWebView) view.findViewById(R.id.webview);

		webHelper = new WebJsBridge(navigationFragment, mContext, webView);
		webView.loadUrl(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firstResume = true;
		Log.v("------", "111111111111");
		mContext = getActivity();
		url = (String) getArguments().get("url");

		if (!TextUtils.isEmpty(url) && url.contains("HybridH5") && hybridH5Enabled) {
			String temp = url.split("HybridH5/")[1];
			url = "file:///android_asset/HybridH5/" + temp;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		Log.v("------", "2222222222");

		// If this page was left on order.html, recreating the view goes back instead of showing it
		// again.
		if (orderPageReached) {
			getActivity().onBackPressed();
			return null;
		}

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.vzhb_webview, container, false);
			initView(rootView);
		}
		// rootView is reused across view recreations, so it must leave its old parent before being
		// returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// didAppare runs only on returns, not on the first resume.
		if (firstResume) {
			firstResume = false;
		} else if (webHelper != null) {
			webHelper.didAppare();
		}
		setTitle(webHelper.getTitle());
	}

	@Override
	public void onStop() {
		Log.v("------stop",webView.getUrl());
		if (webHelper != null) {
			webHelper.didDisappare();
		}
		// Checked in onCreateView when the view is recreated.
		if(webView.getUrl().contains("order.html")){
			orderPageReached = true;
		}
		super.onStop();

	}

}
