package com.quamerio.shell.home_page.base.lynx.shop;

import com.quamerio.base.vo.WXShareBean;

/**
 * When a WeChat share completes, the share dialog opens again with the same title, content, image
 * and link, passing true as the last flag.
 */
final class WxShareCompleteListener
        implements WXShareBean.WXShareComplete {
    final Home_PageLayaoutBaseLynxFragmentShopDetail detail;
    final String shareTitle;
    final String shareContent;
    final String imageUrl;
    final String shareUrl;

    WxShareCompleteListener(
            Home_PageLayaoutBaseLynxFragmentShopDetail paramHome_PageLayaoutBaseLynxFragmentShopDetail,
            String paramString1, String paramString2, String paramString3,
            String paramString4) {
        this.detail = paramHome_PageLayaoutBaseLynxFragmentShopDetail;
        this.shareTitle = paramString1;
        this.shareContent = paramString2;
        this.imageUrl = paramString3;
        this.shareUrl = paramString4;
    }

    public final void onWXShareComplete() {
        this.detail.showShareDialog(this.shareTitle, this.shareContent, this.imageUrl, this.shareUrl, true);
    }
}
