/*
 * Handles the logout confirmation dialog. The left button logs the user out, clears the saved
 * login state and the fragment's member fields, and then tells the web page through
 * UpdateLoginRunnable. Every other button only dismisses the dialog.
 */
package com.quamerio.shell.more.layout2;

import android.annotation.SuppressLint;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class LogoutDialogListener implements DialogCallback {

	final MoreLayout2Fragment fragment;

	final ButtonDialog dialog;

	LogoutDialogListener(MoreLayout2Fragment moreLayout2Fragment,
			ButtonDialog buttondialog) {
		fragment = moreLayout2Fragment;
		dialog = buttondialog;
	}

	@SuppressLint("NewApi")
	@Override
	public final void DialogLeftBTOnClick() {
		dialog.DialgCancel();

		AppUtils.setLogin(false, fragment.mContext);
		// IsLogin is written from AppUtils.isLogin after setLogin(false), so the stored flag
		// mirrors whatever setLogin just applied.
		ConfigStore.saveConfig(fragment.mContext, "MicroMallloginFile", "IsLogin",
				AppUtils.isLogin(fragment.mContext), ConfigStore.TYPE_BOOLEAN, true);
		ConfigStore.saveConfig(fragment.mContext, "MicroMallloginFile", "savemUsername", "", ConfigStore.TYPE_STRING,
				true);

		// mMemberVo must be non-null here, since its head portrait is blanked before the fragment
		// drops the reference.
		fragment.mMemberVo.setHeadPortrait("");
		fragment.mMemberVo = null;
		fragment.name = "";
		fragment.imgurl = "";
		fragment.information = "";

		// Posting to the web view defers the script call to the UI thread's queue, so it runs
		// after this handler returns.
		fragment.mWebView.post(new UpdateLoginRunnable(this));

	}

	@Override
	public final void callBack() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

}
