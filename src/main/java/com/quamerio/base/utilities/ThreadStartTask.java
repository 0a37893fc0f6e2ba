package com.quamerio.base.utilities;

import android.content.Context;

/**
 * Function：loads the picker data
 */
final class ThreadStartTask implements Runnable {
	
	final ThreadStartHandler handler;
	
	ThreadStartTask(ThreadStartHandler threadStartHandler) {
		handler = threadStartHandler;
	}

	@Override
	public final void run() {
		Context context = AppUtils.pickerContext;
		// Runs on the worker thread started for message 1.
		AppUtils.initPickerJsonData();
	}
}
