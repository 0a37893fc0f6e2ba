/*
 * Holds the More layout 1 fragment and the dialog it was made for; DialogOneButton cancels through
 * DialgCancel that same dialog, so a listener only ever closes the dialog passed to its
 * constructor.
 */
package com.quamerio.shell.more.layout1;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

/**
 * Dialog callback that only handles the single-button press, which dismisses the dialog. The other
 * callbacks ignore the event.
 */
final class MessageDialogListener implements DialogCallback {
	final MoreLayout1Fragment fragment;
	final ButtonDialog cancelDialog;

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		cancelDialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void callBack() {
	}

	MessageDialogListener(MoreLayout1Fragment fragment, ButtonDialog cancelDialog) {
		this.fragment = fragment;
		this.cancelDialog = cancelDialog;
	}
}
