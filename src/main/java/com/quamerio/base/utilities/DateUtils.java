// SHELL (issue 6)
package com.quamerio.base.utilities;

import java.util.Date;

/** Date texts. */
public class DateUtils {
	public static String getStringFromDate(Date date) {
		return null;
	}
}
