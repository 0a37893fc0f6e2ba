/*
 * Button callbacks for the upload-failure dialog. Only the single-button press acts, closing the
 * dialog through DialgCancel, and the other callbacks do nothing.
 */
package com.quamerio.shell.home_page.base.lynx4;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class UploadFailDialogListener implements DialogCallback {
final ImageUploadTask uploadTask;
final ButtonDialog dialog;
UploadFailDialogListener(ImageUploadTask uploadTask,ButtonDialog dialog){
	this.uploadTask=uploadTask;
	this.dialog=dialog;
}

	public final void DialogLeftBTOnClick() {
	}

	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void callBack() {
		
	}

}
