/*
 * Forwards clicks on the dialog's fourth button to fourListener. The field is read at click time,
 * so a listener set later still applies; with none set the click is ignored.
 */
package com.quamerio.base.views;

import android.view.View;

final class FourClickListener implements android.view.View.OnClickListener {
	final HybridDialog dialog;

	FourClickListener(HybridDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if (dialog.fourListener != null) {
			dialog.fourListener.onFourClick();
		}
	}
}
