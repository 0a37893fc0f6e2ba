/*
 * Reopens the shop detail screen's share dialog once the WeChat share step reports completion. It
 * passes the same title, content, image URL and link, with true as the final flag.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import com.quamerio.base.vo.WXShareBean;

final class WxShareCompleteListener
        implements WXShareBean.WXShareComplete {
    final Home_PageLayaoutBaseLynxFragmentShopDetail detail;
    final String shareTitle;
    final String shareContent;
    final String imageUrl;
    final String shareUrl;

    WxShareCompleteListener(
            Home_PageLayaoutBaseLynxFragmentShopDetail detail,
            String shareTitle, String shareContent, String imageUrl,
            String shareUrl) {
        this.detail = detail;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
    }

    public final void onWXShareComplete() {
        this.detail.showShareDialog(this.shareTitle, this.shareContent, this.imageUrl, this.shareUrl, true);
    }
}
