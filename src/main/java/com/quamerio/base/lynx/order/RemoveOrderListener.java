// SHELL (issue 9)
package com.quamerio.base.lynx.order;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

/** Dialog that asks before the order is cancelled. */
final class RemoveOrderListener implements DialogCallback {
	RemoveOrderListener(LynxProductListLayout1OrderDatailFragment fragment, ButtonDialog dialog) {
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
	}

	@Override
	public final void callBack() {
	}
}
