/*
 * Before each draw of a category row, stores the row's current left coordinate in the adapter's
 * leftPositions under the row's position.
 */
package com.quamerio.base.views;

import android.view.View;
import android.view.ViewTreeObserver;

final class LeftPositionRecorder implements ViewTreeObserver.OnPreDrawListener {
	final CategoryChooseAdapter adapter;
	final int position;
	final View view;

	LeftPositionRecorder(CategoryChooseAdapter adapter, int position, View view) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}

	public final boolean onPreDraw() {
		adapter.leftPositions.put(position, view.getLeft());
		// Returning true lets the draw go ahead.
		return true;
	}
}
