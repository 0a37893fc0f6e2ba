/*
 * When run, clears the fragment's UnLogin flag and then reloads its web view, so the flag is reset
 * before the reload starts.
 */
package com.quamerio.shell.more.layout4;

final class ReloadWebViewRunnable implements Runnable {

    /**
     * 外部类
     */
    final MoreLayout4Fragment fragment;


    /**
     * 内部类 与外部类之间传递参数的构造函数
     *
     * @param fragmentclass 外部类
     */
    ReloadWebViewRunnable(MoreLayout4Fragment fragmentclass) {
        this.fragment = fragmentclass;
    }

    @Override
    public void run() {
        fragment.UnLogin = false;
        fragment.mWebView.reload();
    }
}
