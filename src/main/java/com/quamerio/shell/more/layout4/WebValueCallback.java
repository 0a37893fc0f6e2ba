/*
 * Value callback holding the fragment; both onReceiveValue methods are empty, so any JavaScript
 * result it receives is discarded. The WebView calls the Object version through the raw interface.
 */
package com.quamerio.shell.more.layout4;

import android.webkit.ValueCallback;

final class WebValueCallback implements ValueCallback {

    /**
     * 外部类
     */
    final MoreLayout4Fragment fragment;


    /**
     * 内部类 与外部类传递参数的构造函数
     *
     * @param fragmentclass 外部类
     */
    WebValueCallback(MoreLayout4Fragment fragmentclass) {
        this.fragment = fragmentclass;
    }

    @Override
    public void onReceiveValue(Object o) {

    }

    public void onReceiveValue(String s) {

    }
}
