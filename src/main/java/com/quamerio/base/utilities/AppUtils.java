package com.quamerio.base.utilities;

import android.content.Context;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.chengdoukewaifudao.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App-wide helpers: server replies, login state, dialogs.
 */
public class AppUtils {

	/**
	 * The text inside a JSONP reply: "vzmappcallback({...})" gives "{...}". Text without
	 * parentheses is returned as it is.
	 */
	public static String subString(String result) {
		if (result == null) {
			return null;
		}
		int start = result.indexOf('(');
		int end = result.lastIndexOf(')');
		if (start < 0 || end <= start) {
			return result.trim();
		}
		return result.substring(start + 1, end).trim();
	}

	/** The JSON object of a JSONP reply, or null when it is not one. */
	public static JSONObject subStringToJSONObject(String result) {
		try {
			return new JSONObject(subString(result));
		} catch (Exception e) {
			return null;
		}
	}

	/** The JSON array of a JSONP reply, or null when it is not one. */
	public static JSONArray subStringToJSONArray(String result) {
		try {
			return new JSONArray(subString(result));
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isLogin(Context context) {
		return (Boolean) ConfigStore.readConfig(context, "MicroMallloginFile", "IsLogin", false, ConfigStore.TYPE_BOOLEAN);
	}

	public static void setLogin(boolean login, Context context) {
		ConfigStore.saveConfig(context, "MicroMallloginFile", "IsLogin", login, ConfigStore.TYPE_BOOLEAN, true);
	}

	/**
	 * The developer's server choice on the splash screen: 118, 108 or production. The splash
	 * activity goes on once one is picked; back closes it.
	 */
	public static void showServerSwitchDialog(Context context) {
		ButtonDialog dialog = new ButtonDialog(context, 3);
		dialog.show();
		dialog.setDialogMessage(R.string.server_switch_message);
		dialog.setDialogOneButText(R.string.server_118);
		dialog.setDialogTwoButText(R.string.server_108);
		dialog.setDialogThreeButText(R.string.server_production);
		dialog.setDialogBtClickinterfaceListen(new ServerSwitchDialogListener(context, dialog));
	}
}
