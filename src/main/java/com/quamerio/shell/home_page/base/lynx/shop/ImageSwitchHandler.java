/*
 * Turns the shop picture pager into a timed slideshow. Each message with what == 1 moves the pager
 * one page forward, wrapping to the first page after the last. It then queues the next message on
 * the image screen's handler after 3000 ms, so one message keeps the cycle running until it is
 * removed.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.os.Handler;
import android.os.Message;

final class ImageSwitchHandler extends Handler {
    final Home_PageLayaoutBaseLynxFragmentShopDetailImage image;

    ImageSwitchHandler(
            Home_PageLayaoutBaseLynxFragmentShopDetailImage image) {
        this.image = image;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Advance to the next picture, wrapping around at the ends
                int i = 1 + this.image.viewPager.getCurrentItem();
                // With 4 pictures, going on from item 3 gives i = 4, which is above 3, so i wraps
                // to 0.
                if (i <= 0)
                    i = this.image.picList.size() - 1;
                else if (i > -1 + this.image.picList.size())
                    i = 0;
                this.image.viewPager.setCurrentItem(i);
                this.image.handler.sendEmptyMessageDelayed(1, 3000L);
                break;
            }
            default:
                break;
        }
    }
}
