/*
 * Item click listener that forwards the clicked position to an ItemSelectCallback, either
 * unchanged or shifted by two. A null callback means nothing happens.
 */
package com.quamerio.base.utilities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Function：Click on each item, selected callback
 */
final class OffsetItemClickListener implements AdapterView.OnItemClickListener {
	
	final ItemSelectCallback listener;
	final boolean withoutOffset;
	
	OffsetItemClickListener(ItemSelectCallback listener, boolean withoutOffset) {
		this.listener = listener;
		this.withoutOffset = withoutOffset;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			if (withoutOffset) {
				listener.Back(position);
			} else {
				// Without the flag, the row at position 0 reports 2, and the row at position 1
				// reports 3.
				listener.Back(position + 2);
			}
		}
	}
}
