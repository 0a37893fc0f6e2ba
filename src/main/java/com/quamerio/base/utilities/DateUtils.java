/*
 * Formats a Date by delegating to AppUtils.getTime.
 */
package com.quamerio.base.utilities;

import java.util.Date;

/** Date texts. */
public class DateUtils {
	/** "2024-05-01 08:30:00" */
	public static String getStringFromDate(Date date) {
		return AppUtils.getTime(date);
	}
}
