/*
 * Reacts to the buttons of the logout confirmation dialog: every button closes the dialog, and
 * only the left button logs the user out. Logout clears the login flag, the stored user name, the
 * fragment's member object and profile fields, then posts a runnable that updates the web page.
 */
package com.quamerio.shell.more.layout4;

import android.annotation.SuppressLint;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.DialogCallback;

final class LogoutDialogListener implements DialogCallback {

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
    LogoutDialogListener(MoreLayout4Fragment fragmentclass, ButtonDialog dialog) {
        this.fragment = fragmentclass;
        this.dialog = dialog;
    }

    @Override
    public void callBack() {
        dialog.DialgCancel();
    }

    @SuppressLint("NewApi")
    @Override
    public void DialogLeftBTOnClick() {
        dialog.DialgCancel();
        AppUtils.setLogin(false, fragment.mContext);
        // The stored IsLogin value is read back from AppUtils.isLogin right after setLogin(false),
        // so the saved flag follows whatever setLogin recorded.
        ConfigStore.saveConfig(fragment.mContext, "MicroMallloginFile", "IsLogin", AppUtils.isLogin(fragment.mContext), ConfigStore.TYPE_BOOLEAN, true);
        ConfigStore.saveConfig(fragment.mContext, "MicroMallloginFile", "savemUsername", "", ConfigStore.TYPE_STRING, true);
        // mMemberVo must be non-null here, or this line throws NullPointerException; the portrait
        // is cleared before the reference is dropped.
        fragment.mMemberVo.setHeadPortrait("");
        fragment.mMemberVo = null;
        fragment.name = "";
        fragment.imgurl = "";
        fragment.information = "";
        // Posting to the web view runs the JavaScript update on the UI thread after this click
        // handler returns.
        fragment.mWebView.post(new LoginStateRunnable(this));
    }

    @Override
    public void DialogOneButton() {
        dialog.DialgCancel();

    }

    @Override
    public void DialogRigtBTOnClick() {
        dialog.DialgCancel();

    }
}
