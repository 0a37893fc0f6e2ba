/*
 * Answers the cancel-confirmation ButtonDialog of the order detail. Every callback that acts
 * closes the dialog first, and only the confirming one then asks the detail to cancel the order.
 */
package com.quamerio.base.lynx.order;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

/**
 * 确定要取消该订单吗？ The left button (确定) cancels the order through quitOrder; the right one
 * (取消) and the back key only close the dialog.
 */
final class RemoveOrderListener implements DialogCallback {
	final LynxProductListLayout1OrderDatailFragment fragment;
	final ButtonDialog buttonDialog;

	RemoveOrderListener(LynxProductListLayout1OrderDatailFragment fragment, ButtonDialog dialog) {
		this.fragment = fragment;
		this.buttonDialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		// quitOrder is a static method of the detail that takes the fragment, and it is given the
		// orderId the detail holds at the moment of the click.
		this.buttonDialog.DialgCancel();
		LynxProductListLayout1OrderDatailFragment.quitOrder(fragment, fragment.orderId);
	}

	@Override
	public final void DialogRigtBTOnClick() {
		this.buttonDialog.DialgCancel();
	}

	@Override
	public final void DialogOneButton() {
	}

	@Override
	public final void callBack() {
		this.buttonDialog.DialgCancel();
	}
}
