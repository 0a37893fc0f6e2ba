// SHELL (issue 9)
package com.quamerio.base.lynx.order;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

/** One-button message dialog of the order detail screen. */
final class DialogCloseListener implements DialogCallback {
	DialogCloseListener(LynxProductListLayout1OrderDatailFragment fragment, ButtonDialog dialog) {
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
	}

	@Override
	public final void callBack() {
	}
}
