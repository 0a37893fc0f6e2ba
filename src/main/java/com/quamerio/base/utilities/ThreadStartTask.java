/*
 * Runnable that fills AppUtils' picker data on the worker thread that ThreadStartHandler starts.
 */
package com.quamerio.base.utilities;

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
		AppUtils.initPickerJsonData();
	}
}
