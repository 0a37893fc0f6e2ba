/*
 * Dialog callback for the shop detail screen that reacts only to the single-button action. It
 * closes the dialog it was built with and leaves the screen open. The left, right and generic
 * callbacks do nothing.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class DialogCancelListener
        implements DialogCallback {
    final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;
    final ButtonDialog buttonDialog;

    DialogCancelListener(
            Home_PageLayaoutBaseLynxFragmentShopDetail fragment,
            ButtonDialog buttonDialog) {
        this.fragment = fragment;
        this.buttonDialog = buttonDialog;
    }

    public final void DialogLeftBTOnClick() {
    }

    public final void DialogOneButton() {
        this.buttonDialog.DialgCancel();
    }

    public final void DialogRigtBTOnClick() {
    }

    public final void callBack() {
    }
}
