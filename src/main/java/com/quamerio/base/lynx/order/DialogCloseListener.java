/*
 * Implements DialogCallback for a ButtonDialog built by the order detail and keeps that dialog so
 * each callback can close it. Both callbacks that fire for a one-button dialog call DialgCancel,
 * and the two-button callbacks are left empty.
 */
package com.quamerio.base.lynx.order;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

/**
 * The one-button message dialog of the order detail (e.g. a failed cancel): its button and the
 * back key only close it.
 */
final class DialogCloseListener implements DialogCallback {
	final LynxProductListLayout1OrderDatailFragment fragment;
	final ButtonDialog buttonDialog;

	DialogCloseListener(LynxProductListLayout1OrderDatailFragment fragment, ButtonDialog dialog) {
		this.fragment = fragment;
		this.buttonDialog = dialog;
	}

	/**
	 * Left empty because this dialog shows no left or right button.
	 */
	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		this.buttonDialog.DialgCancel();
	}

	@Override
	public final void callBack() {
		this.buttonDialog.DialgCancel();
	}
}
