/*
 * Helpers that turn resource ids, server values and unit codes into display text, measure text,
 * hide the soft keyboard and resolve a uri to a file path. Every method is static and independent;
 * they share no state and need no call order.
 */
package com.quamerio.base.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;

/**
 * String, number and file helpers.
 */
public class AppUtils2 {

	/**
	 * Throws when resId names no string resource.
	 */
	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * A server value as an Integer: numbers and numeric text are converted, anything else
	 * (including null) gives -1.
	 */
	public static Integer objToInt(Object obj) {
		// Any value that fails conversion also gives -1, so a real -1 from the server cannot be
		// told apart from a failure.
		if (obj == null) {
			return -1;
		}
		if (obj instanceof Number) {
			// Fractions are cut, not rounded: a Double 3.9 gives 3.
			return ((Number) obj).intValue();
		}
		try {
			// Only whole-number text converts: "  42 " gives 42 after trimming, but "3.9" throws
			// and gives -1.
			return Integer.valueOf(obj.toString().trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** "Photo-Info-Tab" gives "Photo_Info_Tab" */
	public static String filterHorizontalCharacter(String text) {
		// Replaces every hyphen; text must not be null.
		return text.replace("-", "_");
	}

	/** "Photo-Info-Tab" gives "photo_info_tab" */
	public static String filterHorizontalCharacterAndLowerCase(String text) {
		return filterHorizontalCharacter(text).toLowerCase();
	}

	/** "layout3" gives "Layout3" */
	public static String upperFirstLetterHomePageLayout(String layout) {
		if (layout == null || layout.length() == 0) {
			return "";
		}
		// Only the first character changes; the rest keeps its case.
		return layout.substring(0, 1).toUpperCase() + layout.substring(1);
	}

	/** number of characters */
	public static int getCharCount(String text) {
		return text.length();
	}

	/** length in half-width characters: a character beyond Latin-1 (e.g. Chinese) counts 2 */
	public static int getWordCount(String text) {
		int count = 0;
		for (int i = 0; i < text.length(); i++) {
			// Example: "ab中" counts 1 + 1 + 2 = 4.
			count += text.charAt(i) <= 255 ? 1 : 2;
		}
		return count;
	}

	public static void hideKeyboard(Context context, IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(windowToken, 0);
		}
	}

	/** The file path of a file:// or content:// uri (null when the media store has none). */
	public static String getRealFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		// A uri with no scheme is also treated as a plain path.
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		String path = null;
		// Any other scheme, such as http, leaves path null.
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					// getColumnIndex gives -1 when the provider has no DATA column, so the path
					// stays null.
					if (index > -1) {
						path = cursor.getString(index);
					}
				}
				// The cursor is closed on every path where it was opened.
				cursor.close();
			}
		}
		return path;
	}

	/** The text of a unit code ("piece" gives "件"); an unknown code is shown as it is. */
	public static String filterUnit(String unit) {
		String[] codes = { "piece", "set", "time", "hour", "day", "kg", "box" };
		String[] names = { "件", "套", "次", "小时", "天", "千克", "盒" };
		// The match is exact and case-sensitive, so "Piece" comes back unchanged; a null unit is
		// not found and comes back as null.
		int index = java.util.Arrays.asList(codes).indexOf(unit);
		return index < 0 ? unit : names[index];
	}

	/** The item's own unit text when it has one, else the text of its unit code. */
	public static String filterUnit(String unit, String unitText) {
		// An empty unitText falls back to the code just as null does.
		return unitText == null || unitText.length() == 0 ? filterUnit(unit) : unitText;
	}
}
