/*
 * Receives the Date from the wheels after every turn, before OK is pressed.
 */
package com.quamerio.base.pickerview;

import java.util.Date;

/** Told of each change in a time picker. */
public interface TimeSelectListener {
	void onTimeSelectChanged(Date date);
}
