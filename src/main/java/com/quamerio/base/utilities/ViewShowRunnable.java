/*
 * Runnable that, when run, calls initViewShow on the OpenPhotoActivity given at construction.
 */
package com.quamerio.base.utilities;

/**
 * Shows the picture once the viewer's view is laid out.
 */
final class ViewShowRunnable implements Runnable {

	final OpenPhotoActivity activity;

	ViewShowRunnable(OpenPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.initViewShow();
	}
}
