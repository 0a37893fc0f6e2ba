/*
 * Click listener that cancels the dialog it holds when a view is tapped, so any cancel handling on
 * that dialog runs.
 */
package com.quamerio.base.utilities;

import android.app.Dialog;
import android.view.View;

/**
 * Function：Tap to close the dialog
 */
final class DialogCancelClickListener implements View.OnClickListener {
	
	final Dialog dialog;
	
	DialogCancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
}
