/*
 * Just before each draw pass, copies an adapter item's current left coordinate into the adapter's
 * leftPositions map, keyed by that item's position.
 */
package com.quamerio.base.views;

import android.view.View;
import android.view.ViewTreeObserver;

final class ItemPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CategoryItemAdapter adapter;
    final int position;
    final View itemView;

    ItemPreDrawListener(CategoryItemAdapter _adapter, int _position, View convertView) {
        this.adapter = _adapter;
        this.position = _position;
        this.itemView = convertView;
    }

    @Override
    public final boolean onPreDraw() {
        // 设置自身的坐标
        this.adapter.leftPositions.put(this.position, this.itemView.getLeft());
        // Returning true lets the draw pass go ahead.
        return true;
    }
}
