/*
 * Tells the page in the fragment's web view that the user is logged out by running
 * updateLogin('0'); the logout dialog listener posts it after clearing local login state.
 */
package com.quamerio.shell.more.layout4;

import android.os.Build;

final class LoginStateRunnable implements Runnable {

    /**
     * 内部类
     */
    final LogoutDialogListener dialogListener;


    /**
     * 内部类 与内部类之间传递参数的构造函数
     *
     * @param logoutDialogListener 内部类
     */
    LoginStateRunnable(LogoutDialogListener logoutDialogListener) {
        this.dialogListener = logoutDialogListener;
    }

    @Override
    public void run() {
        // evaluateJavascript 自 API 19 起可用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            dialogListener.fragment.mWebView.loadUrl("javascript:updateLogin('0')");
        } else {
            dialogListener.fragment.mWebView.evaluateJavascript("javascript:updateLogin('0')", new JsResultCallback(this));
        }
    }
}
