/*
 * When a popup window it is registered on closes, it calls dismiss on the shop detail screen's
 * popupWindow field.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.widget.PopupWindow;

final class PopupDismissListener
        implements PopupWindow.OnDismissListener {
    final Home_PageLayaoutBaseLynxFragmentShopDetail detail;

    PopupDismissListener(
            Home_PageLayaoutBaseLynxFragmentShopDetail detail) {
        this.detail = detail;
    }

    public final void onDismiss() {
        this.detail.popupWindow.dismiss();
    }
}
