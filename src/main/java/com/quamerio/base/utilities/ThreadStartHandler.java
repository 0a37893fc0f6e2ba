package com.quamerio.base.utilities;

import android.os.Handler;
import android.os.Message;

/**
 * Function：loads the picker data on a worker thread, or shows the picker
 */
final class ThreadStartHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		// Code 1 loads picker data on a new worker thread and code 2 shows the picker. Other codes
		// are ignored.
		switch (msg.what) {
			case 1:
				AppUtils.worker = new Thread(new ThreadStartTask(ThreadStartHandler.this));
				AppUtils.worker.start();
				break;
			case 2:
				AppUtils.pickerOptionPop(AppUtils.pickerContext);
				break;
		}
	}
}
