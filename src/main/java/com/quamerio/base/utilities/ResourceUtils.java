/*
 * Looks up a string resource by id by passing it on to AppUtils2.getString.
 */
package com.quamerio.base.utilities;

import android.content.Context;

public class ResourceUtils {
	public static String getString(Context context, int resId) {
		return AppUtils2.getString(context, resId);
	}
}
