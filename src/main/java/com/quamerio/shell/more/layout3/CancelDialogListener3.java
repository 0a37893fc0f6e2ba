/*
 * Dismisses the held ButtonDialog when its one button is pressed. The other three DialogCallback
 * methods do nothing, so those events leave it open.
 */
package com.quamerio.shell.more.layout3;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class CancelDialogListener3 implements DialogCallback {

	final MoreLayout3Fragment fragment;

	final ButtonDialog dialog;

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

	CancelDialogListener3(MoreLayout3Fragment moreLayout3Fragment,
			ButtonDialog buttondialog) {
		fragment = moreLayout3Fragment;
		dialog = buttondialog;
	}
}
