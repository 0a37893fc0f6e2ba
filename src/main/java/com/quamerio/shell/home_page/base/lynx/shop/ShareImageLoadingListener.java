/*
 * Waits for the share image to load before opening the shop detail screen's share dialog. Success
 * passes the loaded bitmap on. Failure opens the same dialog with a null bitmap, so sharing goes
 * ahead without a picture. The title, content, URLs and the WeChat flag are forwarded unchanged.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ShareImageLoadingListener
        implements ImageLoadingListener {
    final Home_PageLayaoutBaseLynxFragmentShopDetail detail;
    final String shareTitle;
    final String shareContent;
    final String imageUrl;
    final String shareUrl;
    final boolean isWeChatShare;

    ShareImageLoadingListener(
            Home_PageLayaoutBaseLynxFragmentShopDetail detail,
            String shareTitle,
            String shareContent,
            String imageUrl,
            String shareUrl,
            boolean isWeChatShare) {
        this.detail = detail;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
        this.isWeChatShare = isWeChatShare;
    }

    /**
     * A cancelled load opens no share dialog and leaves the loading dialog untouched.
     */
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // showShareDialogNow cancels the loading dialog too, so both paths close it.
        this.detail.onCancelLoadingDialog();
        this.detail.showShareDialogNow(this.shareTitle, this.shareContent, this.imageUrl, loadedImage, this.shareUrl, this.isWeChatShare);
    }

    public final void onLoadingFailed(String imageUri, View view,
                                      FailReason failReason) {
        this.detail.showShareDialogNow(this.shareTitle, this.shareContent, this.imageUrl, null, this.shareUrl, this.isWeChatShare);
    }

    public final void onLoadingStarted(String imageUri, View view) {
    }
}
