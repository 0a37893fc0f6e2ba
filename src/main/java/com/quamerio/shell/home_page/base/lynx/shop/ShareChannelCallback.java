/*
 * Carries one item's share data and sends it through the channel the user picks. Channel 2 calls
 * sharConSina, 3 calls sendSMS, 4 calls shareTencentContext and 5 calls ShareEmail, all through
 * detail.shareUtils.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import com.quamerio.base.utilities.ItemSelectCallback;

final class ShareChannelCallback
        implements ItemSelectCallback {
    final Home_PageLayaoutBaseLynxFragmentShopDetail detail;
    final String shareTitle;
    final String shareContent;
    final String shareUrl;
    final String imageUrl;

    ShareChannelCallback(
            Home_PageLayaoutBaseLynxFragmentShopDetail detail,
            String shareTitle, String shareContent, String shareUrl,
            String imageUrl) {
        this.detail = detail;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
    }

    public final void Back(int channel) {
        switch (channel) {
            case 2:
                this.detail.shareUtils.sharConSina(this.shareTitle, this.detail.mContext, this.shareContent, this.shareUrl, this.imageUrl);
                break;
            case 3:
                // SMS sends only the content text. The title, link and image are not used.
                this.detail.shareUtils.sendSMS(this.detail.mContext, this.shareContent);
                break;
            case 4:
                this.detail.shareUtils.shareTencentContext(this.shareTitle, this.detail.mContext, this.shareContent, this.shareUrl, this.imageUrl);
                break;
            case 5:
                this.detail.shareUtils.ShareEmail(this.shareTitle, this.detail.mContext, this.shareContent, this.shareUrl, this.imageUrl);
                break;
            default:
                break;
        }
        // The share dialog closes after every choice, including numbers that match no case.
        this.detail.share_dialog.dismiss();
    }
}
