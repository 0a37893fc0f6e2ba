// SHELL (issue 13)
package com.quamerio.shell.more.layout2;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

/** Dialog shown when the camera gave no picture. */
final class OperationFailDialogListener implements DialogCallback {
	OperationFailDialogListener(MoreLayout2Fragment fragment, ButtonDialog dialog) {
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
