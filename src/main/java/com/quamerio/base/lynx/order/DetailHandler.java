// SHELL (issue 9)
package com.quamerio.base.lynx.order;

import android.os.Handler;

/** Handles the pay results of the order detail screen. */
final class DetailHandler extends Handler {
	DetailHandler(LynxProductListLayout1OrderDatailFragment fragment) {
	}
}
