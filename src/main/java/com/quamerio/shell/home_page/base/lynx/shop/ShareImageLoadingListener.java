package com.quamerio.shell.home_page.base.lynx.shop;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Waits for the share image, then opens the share dialog. A failed load still opens it, but
 * without a bitmap.
 */
final class ShareImageLoadingListener
        implements ImageLoadingListener {
    final Home_PageLayaoutBaseLynxFragmentShopDetail detail;
    final String shareTitle;
    final String shareContent;
    final String imageUrl;
    final String shareUrl;
    final boolean isWeChatShare;

    ShareImageLoadingListener(
            Home_PageLayaoutBaseLynxFragmentShopDetail paramHome_PageLayaoutBaseLynxFragmentShopDetail,
            String paramString1,
            String paramString2,
            String paramString3,
            String paramString4,
            boolean paramBoolean) {
        this.detail = paramHome_PageLayaoutBaseLynxFragmentShopDetail;
        this.shareTitle = paramString1;
        this.shareContent = paramString2;
        this.imageUrl = paramString3;
        this.shareUrl = paramString4;
        this.isWeChatShare = paramBoolean;
    }

    public final void onLoadingCancelled(String paramString, View paramView) {
    }

    public final void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
        // showShareDialogNow cancels the loading dialog too, so both paths close it.
        this.detail.onCancelLoadingDialog();
        this.detail.showShareDialogNow(this.shareTitle, this.shareContent, this.imageUrl, paramBitmap, this.shareUrl, this.isWeChatShare);
    }

    /**
     * On failure, null is passed in place of the bitmap so the share can go on.
     */
    public final void onLoadingFailed(String paramString, View paramView,
                                      FailReason paramFailReason) {
        this.detail.showShareDialogNow(this.shareTitle, this.shareContent, this.imageUrl, null, this.shareUrl, this.isWeChatShare);
    }

    public final void onLoadingStarted(String paramString, View paramView) {
    }
}
