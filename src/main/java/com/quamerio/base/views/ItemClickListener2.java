package com.quamerio.base.views;

import android.view.View;

/**
 * Callback for item clicks. It receives the clicked view and the item's position.
 */
public interface ItemClickListener2 {
    /**
     * 获取item的点击事件
     *
     * @param paramView
     * @param paramInt
     */
    public abstract void didClick(View paramView, int paramInt);
}
