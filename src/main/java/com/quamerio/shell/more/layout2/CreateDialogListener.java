// SHELL (issue 13)
package com.quamerio.shell.more.layout2;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

/** One-button message dialog of the More page. */
final class CreateDialogListener implements DialogCallback {
	CreateDialogListener(MoreLayout2Fragment fragment, ButtonDialog dialog) {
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
