package com.quamerio.base;

import android.util.Log;
import android.webkit.ValueCallback;

final class HbCallbackValueCallback implements ValueCallback {
	final HbCallbackRunnable owner;
	HbCallbackValueCallback(HbCallbackRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onReceiveValue(Object arg0) {
		String value = (String) arg0;

		Log.v("javascript:hbCallback", value);
	}
}
