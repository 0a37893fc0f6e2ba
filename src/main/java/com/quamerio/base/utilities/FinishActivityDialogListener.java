/*
 * Dialog callback that finishes the hosting screen from callBack or from the single-button action,
 * while both left and right button clicks do nothing. The stored context must be an Activity, or
 * the casts throw ClassCastException.
 */
package com.quamerio.base.utilities;

import android.app.Activity;
import android.content.Context;

import com.quamerio.base.views.DialogCallback;

/**
 * Function：finishes the activity from the dialog
 */
final class FinishActivityDialogListener implements DialogCallback {
	
	final Context context;
	
	FinishActivityDialogListener(Context context) {
		this.context = context;
	}

	@Override
	public final void callBack() {
		((Activity) context).finish();
	}

	@Override
	public final void DialogLeftBTOnClick() {

	}

	@Override
	public final void DialogRigtBTOnClick() {

	}
	
	@Override
	public final void DialogOneButton() {
		((Activity) context).finish();
	}
}
