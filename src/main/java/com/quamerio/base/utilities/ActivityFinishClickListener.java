/*
 * Click listener that closes the given photo viewer activity by calling finish on it when a view
 * is tapped.
 */
package com.quamerio.base.utilities;

import android.view.View;

/**
 * Function：open photo activity finish click listener
 */
final class ActivityFinishClickListener implements View.OnClickListener {

	final OpenPhotoActivity activity;

	ActivityFinishClickListener(OpenPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
