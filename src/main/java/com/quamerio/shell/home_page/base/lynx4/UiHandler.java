/*
 * The no-argument Handler constructor binds it to the looper of the thread that creates it;
 * messages with any what other than 1001 are dropped.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.os.Handler;
import android.os.Message;

/** Handles the home page's UI messages: 1001 reloads the home data after a pull-down. */
final class UiHandler extends Handler {
	final Home_PageLayoutBaseLynxkFragment4New fragment;

	UiHandler(Home_PageLayoutBaseLynxkFragment4New fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1001) {
			fragment.loadHomeData();
		}
	}
}
