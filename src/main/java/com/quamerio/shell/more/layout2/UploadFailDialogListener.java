/*
 * Closes the upload-failure ButtonDialog when its single button is pressed, while the left, right
 * and generic callbacks do nothing. It holds the UploadImageTask that showed it.
 */
package com.quamerio.shell.more.layout2;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class UploadFailDialogListener implements DialogCallback {

	final UploadImageTask task;

	final ButtonDialog dialog;

	UploadFailDialogListener(UploadImageTask task,
			ButtonDialog buttondialog) {
		this.task = task;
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
