/*
 * Reads and writes one typed value per call in a named private SharedPreferences file. The caller
 * must pass the same type number when reading as when saving, since the type picks the getter or
 * putter.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value files kept in SharedPreferences: "MicroMallloginFile" (the member's login),
 * "tokenFile" (push token), "cache.data" (location and cache switches). The type says how the
 * value is stored: 1 int, 2 boolean, 3 float, 4 long, 5 String.
 */
public class ConfigStore {
	public static final int TYPE_INT = 1;
	public static final int TYPE_BOOLEAN = 2;
	public static final int TYPE_FLOAT = 3;
	public static final int TYPE_LONG = 4;
	public static final int TYPE_STRING = 5;

	public static Object readConfig(Context context, String file, String key, Object defValue, int type) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// defValue is returned as given, of any type or null, only when the key is absent; the
		// 0/false/null defaults below are never used.
		if (!sp.contains(key)) {
			return defValue;
		}
		// Unknown type numbers fall to the String branch.
		switch (type) {
		case TYPE_INT:
			return sp.getInt(key, 0);
		case TYPE_BOOLEAN:
			return sp.getBoolean(key, false);
		case TYPE_FLOAT:
			return sp.getFloat(key, 0f);
		case TYPE_LONG:
			return sp.getLong(key, 0L);
		default:
			return sp.getString(key, null);
		}
	}

	/**
	 * commit true writes at once, false writes in the background.
	 */
	public static void saveConfig(Context context, String file, String key, Object value, int type, boolean commit) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		// value must be the boxed type matching type; for example TYPE_LONG with an Integer 5
		// throws ClassCastException.
		switch (type) {
		case TYPE_INT:
			editor.putInt(key, (Integer) value);
			break;
		case TYPE_BOOLEAN:
			editor.putBoolean(key, (Boolean) value);
			break;
		case TYPE_FLOAT:
			editor.putFloat(key, (Float) value);
			break;
		case TYPE_LONG:
			editor.putLong(key, (Long) value);
			break;
		default:
			// A null value is stored with putString(null), which removes the key.
			editor.putString(key, value == null ? null : value.toString());
			break;
		}
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
