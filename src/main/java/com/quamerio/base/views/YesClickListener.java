/*
 * Forwards clicks on the dialog's yes button to yesListener, read at click time. With no listener
 * set, the click is ignored.
 */
package com.quamerio.base.views;

import android.view.View;

final class YesClickListener implements android.view.View.OnClickListener {
	final HybridDialog dialog;

	YesClickListener(HybridDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if (dialog.yesListener != null)
			dialog.yesListener.onYesClick();
	}
}
