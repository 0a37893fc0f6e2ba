/*
 * Action sheet listener for choosing how to pay. The first item starts an Alipay payment and the
 * second starts a WeChat payment. Both are built with the fragment's activity, the context, the JS
 * bridge and the order key, plus the five pay parameters. callBack only cancels the sheet. Every
 * handler cancels the dialog first, so the sheet is closed before any payment screen appears.
 */
package com.quamerio.base.utilities;

import android.content.Context;

import com.quamerio.base.AlipayPayment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.WeChatPayment;
import com.quamerio.base.WebJsBridge;
import com.quamerio.base.views.ActionSheetListener;
import com.quamerio.base.views.ItemsDialog;

/**
 * Function：payment processing item click listener
 */
final class PayDialogListener implements ActionSheetListener {

	final ItemsDialog dialog;
	final AppsRootFragment fragment;
	final Context context;
	final WebJsBridge payChannel;
	final String payOrderKey;
	final String payParam1;
	final String payParam2;
	final String payParam3;
	final String payParam4;
	final String payParam5;

	PayDialogListener(ItemsDialog mDialog, AppsRootFragment webViewFragment, Context context, WebJsBridge payChannel, String payOrderKey, String payParam1, String payParam2, String payParam3, String payParam4, String payParam5) {
		this.dialog = mDialog;
		this.fragment = webViewFragment;
		this.context = context;
		this.payChannel = payChannel;
		this.payOrderKey = payOrderKey;
		this.payParam1 = payParam1;
		this.payParam2 = payParam2;
		this.payParam3 = payParam3;
		this.payParam4 = payParam4;
		this.payParam5 = payParam5;
	}

	@Override
	public final void DialogItems1OnClick() {
		dialog.cancel();
		AlipayPayment alp = new AlipayPayment(fragment.getActivity(), context, payChannel, payOrderKey);
		alp.setPayParams(payParam1, payParam2, payParam3, payParam4, payParam5);
		// Only the Alipay path is given the bridge's hbcallback.
		alp.setHbCallback(payChannel.getHbcallback());
		alp.payUp();
	}

	@Override
	public final void DialogItems2OnClick() {
		dialog.cancel();
		WeChatPayment wp = new WeChatPayment(fragment.getActivity(), context, payChannel, payOrderKey);
		wp.setPayParams(payParam1, payParam2, payParam3, payParam4, payParam5);
		wp.payUp();
	}

	@Override
	public final void callBack() {
		dialog.cancel();
	}
}
