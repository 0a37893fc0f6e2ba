/*
 * Callback for a home page dialog: the single-button press cancels the dialog passed in at
 * construction, and the left, right and general callbacks leave it open.
 */
package com.quamerio.shell.home_page.base.lynx4;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class ResultErrorDialogListener implements DialogCallback {

	final Home_PageLayoutBaseLynxkFragment4New fragment;
	final ButtonDialog dialog;
	ResultErrorDialogListener(Home_PageLayoutBaseLynxkFragment4New fragment,ButtonDialog dialog){
		this.fragment=fragment;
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
