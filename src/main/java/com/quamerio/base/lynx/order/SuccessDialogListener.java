/*
 * Ties the cancel-success ButtonDialog to the detail's navigation. Both callbacks that fire close
 * the dialog and then pop one screen, and the two-button callbacks do nothing.
 */
package com.quamerio.base.lynx.order;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

/**
 * The order was cancelled: the dialog's button or the back key closes it and goes back to the
 * order list, which the "updateorderstatus" broadcast has already refreshed.
 */
final class SuccessDialogListener implements DialogCallback {
	final LynxProductListLayout1OrderDatailFragment fragment;
	final ButtonDialog buttonDialog;

	SuccessDialogListener(LynxProductListLayout1OrderDatailFragment fragment, ButtonDialog dialog) {
		this.fragment = fragment;
		this.buttonDialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		// The dialog is dismissed first, then the detail is popped off the navigation stack.
		this.buttonDialog.DialgCancel();
		this.fragment.navigationFragment.pop();
	}

	@Override
	public final void callBack() {
		this.buttonDialog.DialgCancel();
		this.fragment.navigationFragment.pop();
	}
}
