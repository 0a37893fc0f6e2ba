/*
 * Implemented by a dialog's caller to receive one callback per button and one for the back key.
 */
package com.quamerio.base.views;

/**
 * Button callbacks of ButtonDialog (and the lottery dialogs): left, right, the single button and
 * the back key.
 */
public interface DialogCallback {
	void DialogLeftBTOnClick();

	void DialogRigtBTOnClick();

	void DialogOneButton();

	void callBack();
}
