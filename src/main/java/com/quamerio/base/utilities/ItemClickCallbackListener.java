/*
 * Item click listener that hands the clicked position, unchanged, to an ItemSelectCallback, and
 * does nothing when no callback was given.
 */
package com.quamerio.base.utilities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Function：Click on each item, selected callback
 */
final class ItemClickCallbackListener implements AdapterView.OnItemClickListener {

	final ItemSelectCallback listener;

	ItemClickCallbackListener(ItemSelectCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.Back(position);
		}
	}
}
