/*
 * Web view client that keeps a reference to the fragment but adds no behavior; onPageFinished only
 * defers to the default WebViewClient.
 */
package com.quamerio.shell.more.layout4;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageFinishedWebViewClient extends WebViewClient {

    /**
     * 外部类
     */
    final MoreLayout4Fragment fragment;


    /**
     * 内部类 与外部类之间传递参数的构造函数
     *
     * @param fragmentclass 外部类
     */
    PageFinishedWebViewClient(MoreLayout4Fragment fragmentclass) {
        this.fragment = fragmentclass;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
