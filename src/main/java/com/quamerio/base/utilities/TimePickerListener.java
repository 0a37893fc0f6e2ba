/*
 * Time picker listener that shows a toast, with a fixed message on cancel and the chosen time
 * formatted by AppUtils.getTime on selection.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quamerio.base.pickerview.TimeCancelListener;

import java.util.Date;

/**
 * Function：time picker listener
 */
final class TimePickerListener implements TimeCancelListener {

	final Context context;

	TimePickerListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onTimeCancel() {
		Toast.makeText(context, "\u53d6\u6d88", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onTimeSelect(Date date, View v) {
		Toast.makeText(context, AppUtils.getTime(date), Toast.LENGTH_SHORT).show();
		Log.i("pvTime", "onTimeSelect");
	}
}
