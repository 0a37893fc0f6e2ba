/*
 * Dialog callback for picking a server on the splash screen. The left button selects the 118
 * development server, the right one selects production, and the single button selects the 108
 * development server. Each choice then reloads the splash data and closes the dialog, and callBack
 * finishes the splash screen. The context must be an AppsSplashActivity, or the casts throw.
 */
package com.quamerio.base.utilities;

import android.content.Context;

import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;
import com.quamerio.shell.chengdoukewaifudao.AppsSplashActivity;

/**
 * Function：server switch dialog
 */
final class ServerSwitchDialogListener implements DialogCallback {
	
	final ButtonDialog dialog;
	final Context context;
	
	ServerSwitchDialogListener(Context context, ButtonDialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public final void callBack() {
		((AppsSplashActivity) context).finish();
	}

	@Override
	public final void DialogLeftBTOnClick() {
		// The server has to be set before initActivityData, so the reload uses the newly chosen
		// one.
		AppsDataInfo.getInstance(context).SetDevelopment_118Server();
		((AppsSplashActivity) context).initActivityData();
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
		AppsDataInfo.getInstance(context).SetProductionServer();
		((AppsSplashActivity) context).initActivityData();
		dialog.DialgCancel();
	}
	
	@Override
	public final void DialogOneButton() {
		AppsDataInfo.getInstance(context).SetDevelopment_108Server();
		((AppsSplashActivity) context).initActivityData();
		dialog.DialgCancel();
	}
}
