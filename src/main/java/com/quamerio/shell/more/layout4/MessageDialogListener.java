/*
 * Callback bound to one MoreLayout4Fragment dialog: DialogOneButton cancels the stored dialog
 * through DialgCancel, and the other three callbacks return at once.
 */
package com.quamerio.shell.more.layout4;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

/**
 * Only the single-button press does anything, and it closes the dialog. The left, right and
 * general callbacks are left empty.
 */
final class MessageDialogListener implements DialogCallback {

    /**
     * 外部类
     */
    final MoreLayout4Fragment fragment;


    /**
     * 对话框对象，点击按钮后用来关闭此对话框
     */
    final ButtonDialog dialog;


    /**
     * 内部类 与外部类之间传递参数的构造函数
     *
     * @param fragmentclass 外部类
     * @param dialog        对话框对象，点击按钮后用来关闭此对话框
     */
    MessageDialogListener(MoreLayout4Fragment fragmentclass, ButtonDialog dialog) {
        this.fragment = fragmentclass;
        this.dialog = dialog;
    }

    @Override
    public void callBack() {

    }

    @Override
    public void DialogLeftBTOnClick() {

    }

    @Override
    public void DialogOneButton() {
        // Cancels the dialog given to the constructor, not whichever dialog is showing, so each
        // dialog needs its own listener.
        dialog.DialgCancel();
    }

    @Override
    public void DialogRigtBTOnClick() {

    }
}
