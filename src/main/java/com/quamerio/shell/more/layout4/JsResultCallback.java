/*
 * Callback passed to evaluateJavascript when the logout script runs; it keeps the runnable that
 * created it but ignores every value returned.
 */
package com.quamerio.shell.more.layout4;

import android.webkit.ValueCallback;

final class JsResultCallback implements ValueCallback {

    /**
     * 内部类
     */
    final LoginStateRunnable stateRunnable;


    /**
     * 内部类 与内部类传递参数的构造函数
     * @param loginStateRunnable 内部类
     */
    JsResultCallback(LoginStateRunnable loginStateRunnable) {
        this.stateRunnable = loginStateRunnable;
    }

    @Override
    public void onReceiveValue(Object o) {

    }

    public void onReceiveValue(String s) {

    }
}
