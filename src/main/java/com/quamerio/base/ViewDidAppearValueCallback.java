package com.quamerio.base;

import android.util.Log;
import android.webkit.ValueCallback;

final class ViewDidAppearValueCallback implements ValueCallback {
	final ViewDidAppearRunnable owner;
	ViewDidAppearValueCallback(ViewDidAppearRunnable owner) {
		this.owner = owner;
	}
	@Override
	public final void onReceiveValue(Object arg0) {
		String value = (String) arg0;
		Log.v("javascript:VZHBViewDidAppare", value);
	}
}
