package com.quamerio.base.views;

import android.view.View;

/**
 * Callback for item clicks. It receives the clicked view and the item's position.
 */
public interface CategoryItemClickListener {
    /**
     * 获取item的点击事件
     *
     * @param view
     * @param position
     */
    void didClick(View view, int position);
}
