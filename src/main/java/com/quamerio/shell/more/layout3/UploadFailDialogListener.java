/*
 * Closes the upload-failure ButtonDialog when its single button is pressed, while the left, right
 * and generic callbacks do nothing. It keeps a reference to the UploadImageTask that showed it.
 */
package com.quamerio.shell.more.layout3;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class UploadFailDialogListener implements DialogCallback {

	final UploadImageTask task;

	final ButtonDialog buttondialog;

	UploadFailDialogListener(UploadImageTask task,
			ButtonDialog buttondialog) {
		this.task = task;
		this.buttondialog = buttondialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void callBack() {
	}

	@Override
	public final void DialogOneButton() {
		buttondialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}
}
