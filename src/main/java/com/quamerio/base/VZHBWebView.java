/*
 * Fragment that shows a page in a ProgressWebView connected to JavaScript through a WebJsBridge.
 * onCreate reads the "url" argument and points HybridH5 addresses at bundled assets. onCreateView
 * inflates the layout once, and initView creates the bridge and loads the address. Later resumes
 * and each stop tell the bridge that the page appeared or disappeared, and pictures that the page
 * asked for are sent back to it through the bridge. When a stop happens on an order.html page, the
 * next view creation sends a back press instead of showing the page again.
 */
package com.quamerio.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quamerio.base.utilities.PhotoPathHolder;
import com.quamerio.chengdoukewaifudao.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VZHBWebView extends AppsRootFragment {

	private View rootView;
	private ProgressWebView webView;
	private WebJsBridge webHelper;
	private String url = "";
	/**
	 * This is set in onStop and read in onCreateView.
	 */
	private boolean orderPageReached = false;
	private boolean hybridH5Enabled = true;
	/**
	 * The first resume follows the initial load, so the bridge is not told the page appeared
	 * again.
	 */
	private boolean firstResume = true;
	boolean visible = true;
	@SuppressLint("NewApi")
	public void initView(View view) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			// Enables remote debugging for every WebView in the process, in debuggable builds only.
			WebView.setWebContentsDebuggingEnabled(true);
		}

		webView = (ProgressWebView) view.findViewById(R.id.webview);

		// navigationFragment and mContext must be set before this, since onCreate assigns
		// mContext.
		webHelper = new WebJsBridge(navigationFragment, mContext, webView);
		webView.loadUrl(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firstResume = true;
		Log.v("------", "111111111111");
		mContext = getActivity();
		// The fragment must have an arguments bundle with a "url" string.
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

		// After order.html was left, the fragment backs out instead of creating a view.
		if (orderPageReached) {
			getActivity().onBackPressed();
			return null;
		}

		// The view and the page are built only once and reused by later calls.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.vzhb_webview, container, false);
			initView(rootView);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so it is detached from the previous container before
		// being returned.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (firstResume) {
			firstResume = false;
		} else if (webHelper != null) {
			webHelper.didAppare();
		}
		// webHelper was set by initView during onCreateView, which runs before resume.
		setTitle(webHelper.getTitle());
	}

	/**
	 * A picture that this page asked for (AppUtils.selectPic: album 2, camera 1) goes back to it as
	 * {"image": its address}.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// && binds tighter than ||, so the camera code 1 passes without data, while the album code
		// 2 also needs data to be non-null.
		if (resultCode != Activity.RESULT_OK || !(requestCode == 1 || requestCode == 2 && data != null)) {
			return;
		}
		// An album pick returns the chosen content URI; a camera shot returns a file URI for
		// PhotoPathHolder.photoPath.
		String image = requestCode == 2 ? data.getData().toString() : Uri.fromFile(new File(PhotoPathHolder.photoPath)).toString();
		try {
			JSONObject result = new JSONObject().put("data", new JSONObject().put("image", image)).put("msg", "").put("result", "1");
			// The page receives {"event": its callback, "result": {"data": {"image": ...}, "msg":
			// "", "result": "1"}}.
			webHelper.pastParamToJs(new JSONObject().put("event", webHelper.getHbcallback()).put("result", result).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		Log.v("------stop", "" + webView.getUrl());
		if (webHelper != null) {
			webHelper.didDisappare();
		}
		// Any URL containing order.html marks the page, so that the next onCreateView sends a back
		// press.
		if(webView.getUrl() != null && webView.getUrl().contains("order.html")){
			orderPageReached = true;
		}
		super.onStop();

	}

}
