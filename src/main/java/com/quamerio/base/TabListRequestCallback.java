/*
 * Handles the end of the tab-list request. Both outcomes dismiss the activity's loginDialog. On
 * success, the reply text is written to the cache file and then passed to initData; on failure,
 * nothing else happens.
 */
package com.quamerio.base;

import android.util.Log;

import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes the customized tab list from the server: keeps it in cacheDir/tabCache.info for the next
 * start, then builds the tab bar from it.
 */
final class TabListRequestCallback implements HttpRequestListener {
	final AppsTabFragmentContainerActivity activity;

	TabListRequestCallback(AppsTabFragmentContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		if (activity.loginDialog != null) {
			activity.loginDialog.dismiss();
		}
		try {
			// A failed write is only logged. initData still gets the reply, so the tab bar is
			// built even without a cache.
			FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "tabCache.info"));
			// Written as UTF-8 bytes. The single-argument FileOutputStream truncates the file, so
			// the old cache is replaced, not appended to.
			out.write(result.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			Log.e("TabListRequestCallback", "tab list not saved: " + e);
		}
		activity.initData(result);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		if (activity.loginDialog != null) {
			activity.loginDialog.dismiss();
		}
	}
}
