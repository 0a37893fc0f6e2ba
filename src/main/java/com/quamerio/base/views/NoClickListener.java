/*
 * Forwards clicks on the dialog's no button to noListener, read at click time. With no listener
 * set, the click is ignored.
 */
package com.quamerio.base.views;

import android.view.View;

final class NoClickListener implements android.view.View.OnClickListener {
	final HybridDialog dialog;

	NoClickListener(HybridDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if (dialog.noListener != null)
			dialog.noListener.onNoClick();
	}
}
