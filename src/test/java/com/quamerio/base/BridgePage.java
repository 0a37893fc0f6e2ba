/*
 * Builds an H5 page fragment with its url in the arguments and pushes it on the root of the first
 * tab. It then drains the main looper so the page's view and web view exist before the bridge
 * object is fetched. Tests call that object directly and read back the script the web view
 * evaluated last; reply unwraps an hbCallback call into its JSON.
 */
package com.quamerio.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.quamerio.AppTestSupport;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;

import org.json.JSONObject;
import org.json.JSONTokener;

/** An H5 page pushed on the first tab as WebJsBridge pushes one, its `android` object and what it gets back. */
final class BridgePage {
	final AppsMainActivity activity;
	final VZHBWebView page;
	final WebView web;
	final JavaScriptBridge android;

	BridgePage(String url) throws Exception {
		AppTestSupport.startServer();
		activity = AppTestSupport.startApp().get();
		page = page(url);
		((AppsRootFragment) activity.GetCurrentFragment()).pushNext(page, true);
		// Idles so the pushed page has a view before web(page) reads it.
		idle();
		web = web(page);
		android = (JavaScriptBridge) shadowOf(web).getJavascriptInterface("android");
	}

	static VZHBWebView page(String url) {
		VZHBWebView page = new VZHBWebView();
		Bundle arguments = new Bundle();
		arguments.putString("url", url);
		page.setArguments(arguments);
		return page;
	}

	static WebView web(AppsFragment page) {
		return (WebView) page.getView().findViewById(R.id.webview);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen on top. */
	AppsFragment top() {
		return (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	/** The url of an H5 page opened over this one, or null. */
	String openedPage() {
		// A null result means nothing opened over this page, or what opened is not an H5 page.
		return top() instanceof VZHBWebView && top() != page ? shadowOf(web(top())).getLastLoadedUrl() : null;
	}

	String lastScript() {
		return shadowOf(web).getLastEvaluatedJavascript();
	}

	/** The JSON that the page's hbCallback got last (it is handed one quoted string). */
	JSONObject reply() throws Exception {
		String script = lastScript();
		assertTrue(script, script.startsWith("javascript:hbCallback("));
		// 22 is the length of javascript:hbCallback(, and the last character is the closing
		// bracket. The tokener reads the quoted argument as a String, which is then parsed as
		// JSON.
		return new JSONObject((String) new JSONTokener(script.substring(22, script.length() - 1)).nextValue());
	}
}
