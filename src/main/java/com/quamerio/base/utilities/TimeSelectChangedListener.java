/*
 * Time picker listener that only logs each change of the selected time, without using the date.
 */
package com.quamerio.base.utilities;

import android.util.Log;

import com.quamerio.base.pickerview.TimeSelectListener;

import java.util.Date;

/**
 * Function：time picker change listener
 */
final class TimeSelectChangedListener implements TimeSelectListener {
	@Override
	public final void onTimeSelectChanged(Date date) {
		Log.i("pvTime", "onTimeSelectChanged");
	}
}
