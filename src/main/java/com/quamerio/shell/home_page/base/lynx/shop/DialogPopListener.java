/*
 * Dialog callback that closes its dialog and then leaves the shop detail screen. It pops the
 * current fragment off navigationFragment so the user returns to the previous screen.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class DialogPopListener implements DialogCallback {
    final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;
    final ButtonDialog buttonDialog;

    DialogPopListener(Home_PageLayaoutBaseLynxFragmentShopDetail fragment, ButtonDialog buttonDialog) {
        this.fragment = fragment;
        this.buttonDialog = buttonDialog;
    }

    public final void DialogLeftBTOnClick() {
    }

    public final void DialogOneButton() {
        this.buttonDialog.DialgCancel();
        this.fragment.navigationFragment.pop();
    }

    public final void DialogRigtBTOnClick() {
    }

    /**
     * The generic callBack does the same close-and-pop as the single-button action. Left and right
     * button clicks do nothing.
     */
    public final void callBack() {
        this.buttonDialog.DialgCancel();
        this.fragment.navigationFragment.pop();
    }
}
