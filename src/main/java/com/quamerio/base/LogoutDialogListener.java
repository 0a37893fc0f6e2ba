/*
 * Handles the buttons of a ButtonDialog. The left button logs the user out: it clears the login
 * flag and several stored fields in MicroMallloginFile, then tells the page through pastParamToJs
 * under the hbCallback name taken from callbackParam. The right button, the single button and
 * callBack only close the dialog.
 */
package com.quamerio.base;

import android.annotation.SuppressLint;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LogoutDialogListener implements DialogCallback {
	final WebJsBridge webViewController;
	final ButtonDialog dialog;
	final String callbackParam;
	LogoutDialogListener(WebJsBridge webViewController, ButtonDialog dialog, String callbackParam) {
		this.webViewController = webViewController;
		this.dialog = dialog;
		this.callbackParam = callbackParam;
	}
	@SuppressLint("NewApi")
	@Override
	public final void DialogLeftBTOnClick() {
		// The dialog is closed before parsing, so it goes away even if callbackParam is not valid
		// JSON.
		dialog.DialgCancel();
		JSONObject jsonObject = new JSONObject();
		JSONObject result = new JSONObject();
		JSONObject data = new JSONObject();
		try {
			// getString throws on a missing hbCallback key rather than returning null. Control
			// then jumps to the catch block, so nothing is cleared and the page gets no reply.
			JSONObject json = new JSONObject(callbackParam);
			String hbCallback = json.getString("hbCallback");

			if (hbCallback != null) {
				AppUtils.setLogin(false, webViewController.context);

				// Only IsLogin, savemUsername, avatar and email are reset here. memberId,
				// loginName, type, activated and cardNo stay stored, so VZHBGetUserInfo still
				// returns them.
				ConfigStore.saveConfig(webViewController.context,
						"MicroMallloginFile", "IsLogin",
						Boolean.valueOf(false), ConfigStore.TYPE_BOOLEAN, true);
				ConfigStore.saveConfig(webViewController.context,
						"MicroMallloginFile", "savemUsername", "", ConfigStore.TYPE_STRING, true);
				ConfigStore.saveConfig(webViewController.context,
						"MicroMallloginFile", "avatar", "", ConfigStore.TYPE_STRING, true);
				ConfigStore.saveConfig(webViewController.context,
						"MicroMallloginFile", "email", "", ConfigStore.TYPE_STRING, true);

				// The reply is {"event": hbCallback, "result": {"data": {}, "msg": "", "result":
				// "1"}}.
				jsonObject.put("event", hbCallback);
				result.put("data", data);
				result.put("msg", "");
				result.put("result", "1");
				jsonObject.put("result", result);

				webViewController.pastParamToJs(jsonObject.toString());

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public final void callBack() {
		dialog.DialgCancel();
	}
}
