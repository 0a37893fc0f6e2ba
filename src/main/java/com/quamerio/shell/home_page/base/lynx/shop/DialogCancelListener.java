package com.quamerio.shell.home_page.base.lynx.shop;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

/**
 * Only the single-button action does anything here: it closes the dialog and leaves the fragment
 * on screen. The other callbacks do nothing.
 */
final class DialogCancelListener
        implements DialogCallback {
    final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;
    final ButtonDialog buttonDialog;

    DialogCancelListener(
            Home_PageLayaoutBaseLynxFragmentShopDetail paramHome_PageLayaoutBaseLynxFragmentShopDetail,
            ButtonDialog paramButtonDialog) {
        this.fragment = paramHome_PageLayaoutBaseLynxFragmentShopDetail;
        this.buttonDialog = paramButtonDialog;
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
