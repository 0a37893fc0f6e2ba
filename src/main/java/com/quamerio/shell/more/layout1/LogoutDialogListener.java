/*
 * Handles the logout confirmation dialog: the left button logs the user out and resets the
 * fragment's member data, while every other callback only dismisses the dialog.
 */
package com.quamerio.shell.more.layout1;

import android.annotation.SuppressLint;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class LogoutDialogListener implements DialogCallback {
	final MoreLayout1Fragment fragment;
	final ButtonDialog cancelDialog;

	LogoutDialogListener(MoreLayout1Fragment fragment, ButtonDialog cancelDialog) {
		this.fragment = fragment;
		this.cancelDialog = cancelDialog;
	}

	@Override
	@SuppressLint("NewApi")
	public final void DialogLeftBTOnClick() {
		this.cancelDialog.DialgCancel();
		AppUtils.setLogin(false, fragment.mContext);
		// IsLogin is saved from AppUtils.isLogin, read back after setLogin(false), and the saved
		// username is then blanked.
		ConfigStore.saveConfig(fragment.mContext, "MicroMallloginFile", "IsLogin", Boolean.valueOf(AppUtils.isLogin(fragment.mContext)), ConfigStore.TYPE_BOOLEAN, true);
		ConfigStore.saveConfig(fragment.mContext, "MicroMallloginFile", "savemUsername", "", ConfigStore.TYPE_STRING, true);
		// The head portrait is cleared before mMemberVo is set to null, because the call needs the
		// object.
		fragment.mMemberVo.setHeadPortrait("");
		fragment.mMemberVo = null;
		fragment.name = "";
		fragment.imgurl = "";
		fragment.information = "";
		// Posting to the WebView runs updateLogin('0') on the WebView's thread after this handler
		// returns.
		fragment.mWebView.post(new LoginScriptRunnable(this));
	}

	@Override
	public final void DialogOneButton() {
		this.cancelDialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
		this.cancelDialog.DialgCancel();
	}

	@Override
	public final void callBack() {
		this.cancelDialog.DialgCancel();
	}
}
