// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx4;

import android.os.Handler;

/** Handles the home page's UI messages (1001: refresh). */
final class UiHandler extends Handler {
	UiHandler(Home_PageLayoutBaseLynxkFragment4New fragment) {
	}
}
