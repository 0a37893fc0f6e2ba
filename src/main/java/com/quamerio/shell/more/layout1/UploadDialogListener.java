/*
 * Listens to the upload failure alert built by PhotoUploadTask; only the single-button press
 * dismisses it, and the other three callbacks do nothing.
 */
package com.quamerio.shell.more.layout1;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class UploadDialogListener implements DialogCallback {
	final PhotoUploadTask task;
	final ButtonDialog dialog;

	UploadDialogListener(PhotoUploadTask task, ButtonDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void callBack() {
	}
}
