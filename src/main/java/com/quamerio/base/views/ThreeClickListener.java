/*
 * Forwards clicks on the dialog's third button to threeListener, read at click time. With no
 * listener set, the click is ignored.
 */
package com.quamerio.base.views;

import android.view.View;

final class ThreeClickListener implements android.view.View.OnClickListener {
	final HybridDialog dialog;

	ThreeClickListener(HybridDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if (dialog.threeListener != null)
			dialog.threeListener.onThreeClick();
	}
}
