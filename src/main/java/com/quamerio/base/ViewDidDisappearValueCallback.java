package com.quamerio.base;

import android.webkit.ValueCallback;

final class ViewDidDisappearValueCallback implements ValueCallback {
	final ViewDidDisappearRunnable owner;
	ViewDidDisappearValueCallback(ViewDidDisappearRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onReceiveValue(Object arg0) {
	}
}
