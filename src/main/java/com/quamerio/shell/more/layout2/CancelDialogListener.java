/*
 * Dismisses a ButtonDialog when its single button is pressed. The left, right and generic
 * callbacks are empty, so the dialog stays open on those events.
 */
package com.quamerio.shell.more.layout2;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class CancelDialogListener implements DialogCallback {

	final MoreLayout2Fragment fragment;

	final ButtonDialog dialog;

	CancelDialogListener(MoreLayout2Fragment moreLayout2Fragment,
			ButtonDialog buttondialog) {
		fragment = moreLayout2Fragment;
		dialog = buttondialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void callBack() {
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}
}
