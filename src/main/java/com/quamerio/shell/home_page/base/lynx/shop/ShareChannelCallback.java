package com.quamerio.shell.home_page.base.lynx.shop;

import com.quamerio.base.utilities.ItemSelectCallback;

final class ShareChannelCallback
        implements ItemSelectCallback {
    final Home_PageLayaoutBaseLynxFragmentShopDetail detail;
    final String shareTitle;
    final String shareContent;
    final String imageUrl;
    final String shareUrl;

    ShareChannelCallback(
            Home_PageLayaoutBaseLynxFragmentShopDetail paramHome_PageLayaoutBaseLynxFragmentShopDetail,
            String paramString1, String paramString2, String paramString3,
            String paramString4) {
        this.detail = paramHome_PageLayaoutBaseLynxFragmentShopDetail;
        this.shareTitle = paramString1;
        this.shareContent = paramString2;
        this.imageUrl = paramString3;
        this.shareUrl = paramString4;
    }

    /**
     * Channel codes are 2 for Sina, 3 for SMS, 4 for Tencent and 5 for email. SMS sends only the
     * content text. Any other code just closes the share dialog.
     */
    public final void Back(int paramInt) {
        switch (paramInt) {
            case 2:
                this.detail.shareUtils.sharConSina(this.shareTitle, this.detail.mContext, this.shareContent, this.imageUrl, this.shareUrl);
                break;
            case 3:
                this.detail.shareUtils.sendSMS(this.detail.mContext, this.shareContent);
                break;
            case 4:
                this.detail.shareUtils.shareTencentContext(this.shareTitle, this.detail.mContext, this.shareContent, this.imageUrl, this.shareUrl);
                break;
            case 5:
                this.detail.shareUtils.ShareEmail(this.shareTitle, this.detail.mContext, this.shareContent, this.imageUrl, this.shareUrl);
                break;
            default:
                break;
        }
        // The share dialog is dismissed for every code, including the ones that do nothing.
        this.detail.share_dialog.dismiss();
    }
}
