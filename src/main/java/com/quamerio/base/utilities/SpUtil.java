/*
 * Wraps one private SharedPreferences file. putDataToSp writes one key per call and commits it at
 * once; getDataToSp reads it back. A key must therefore be read with a default of the type it was
 * written as: a Boolean written is read with a Boolean default.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App flags from the home page reply (moreButtonHidden, iosOnekeyHidden, isHiddenShopCar), kept in
 * one SharedPreferences file. The stored type follows the value's type.
 */
public class SpUtil {
	private static final String FILE_NAME = "share_data";

	public static void putDataToSp(Context context, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Any other type is stored as its toString, so a Double 1.5 is stored as "1.5" and
			// comes back as a String.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes synchronously before returning.
		editor.commit();
	}

	/** The default value's type says how the stored value is read. */
	public static Object getDataToSp(Context context, String key, Object defValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (defValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		} else if (defValue instanceof Long) {
			return sp.getLong(key, (Long) defValue);
		} else if (defValue instanceof Float) {
			return sp.getFloat(key, (Float) defValue);
		}
		// Defaults other than Boolean, Integer, Long and Float must be a String or null, since
		// they are cast to String here.
		return sp.getString(key, (String) defValue);
	}
}
