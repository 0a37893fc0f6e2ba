/*
 * Click listener that cancels, rather than dismisses, the dialog it holds when a view is tapped,
 * so cancel handling runs.
 */
package com.quamerio.base.utilities;

import android.app.Dialog;
import android.view.View;

/**
 * Function：Tap to close the dialog
 */
final class DialogDismissClickListener implements View.OnClickListener {
	
	final Dialog dialog;
	
	DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
}
