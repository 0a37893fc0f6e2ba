/*
 * Listener for the one-button dialog shown when an upload fails. Only the single-button click
 * closes the dialog; the other callbacks do nothing, and the task reference is never read here.
 */
package com.quamerio.shell.more.layout4;

import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class UploadResultDialogListener implements DialogCallback {

    /**
     * 内部类
     */
    final PhotoUploadTask task;


    /**
     * 对话框对象，点击按钮后用来关闭此对话框
     */
    final ButtonDialog dialog;


    /**
     * 内部类 与内部类之间传递参数的构造函数
     * @param task 内部类
     * @param dialog  对话框对象，点击按钮后用来关闭此对话框
     */

    UploadResultDialogListener(PhotoUploadTask task, ButtonDialog dialog) {
        this.task = task;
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
        dialog.DialgCancel();

    }

    @Override
    public void DialogRigtBTOnClick() {

    }
}
