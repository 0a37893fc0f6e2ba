/*
 * Bridges the image loader and the share dialog for the detail fragment. It keeps the content to
 * share until the image loader reports completion, then closes the loading dialog and opens a grid
 * dialog whose ShareDialogCallback reads these fields back.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quamerio.base.utilities.AppUtils;

/**
 * The share dialog opens only after the share image has loaded. On failure no dialog appears, and
 * the loading dialog is dismissed; on cancel nothing is done here.
 */
final class ShareImageLoadingListener implements ImageLoadingListener {
	/**
	 * The detail fragment whose context, loading dialog, share dialog field and share helper are
	 * used.
	 */
	final Home_PageLayaoutBaseLynxFragmentDetailIormation owner;
	final String title;
	final String text;
	final String url;
	final String imageUrl;

	ShareImageLoadingListener(Home_PageLayaoutBaseLynxFragmentDetailIormation owner, String title,
			String text, String url, String imageUrl) {
		this.owner = owner;
		this.title = title;
		this.text = text;
		this.url = url;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		owner.onCancelLoadingDialog();
		// A new grid dialog is built and stored on the owner on each completion, replacing any
		// earlier one; the callback later dismisses it through that same field.
		owner.shareDialog = AppUtils.showGridDialog1(
				owner.context,
				new ShareDialogCallback(this));
		if (!owner.shareDialog.isShowing()) {
			owner.shareDialog.show();
		}
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		owner.onCancelLoadingDialog();
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
	}

}
