/*
 * Plain holder that pairs a share-grid cell's image and label views with a ShareGridAdapter
 * reference.
 */
package com.quamerio.base.utilities;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a cell of the share grid. */
final class ShareItemViewHolder {
	final ShareGridAdapter adapter;
	ImageView imageView;
	TextView textView;

	ShareItemViewHolder(ShareGridAdapter adapter) {
		this.adapter = adapter;
	}
}
