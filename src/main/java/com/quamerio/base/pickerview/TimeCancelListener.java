/*
 * Implemented by the picker's owner; OK passes the Date from the wheels together with the button's
 * view.
 */
package com.quamerio.base.pickerview;

import android.view.View;

import java.util.Date;

/** Told what was picked in a time picker, or that it was cancelled. */
public interface TimeCancelListener {
	void onTimeSelect(Date date, View view);

	void onTimeCancel();
}
