/*
 * Holds an item's text view and is stored as its cached row's tag.
 */
package com.quamerio.base.views;

import android.widget.TextView;

final class ItemViewHolder {

    final CategoryItemAdapter adapter;

    TextView itemText;

    ItemViewHolder(CategoryItemAdapter _adapter) {
        this.adapter = _adapter;
    }
}
