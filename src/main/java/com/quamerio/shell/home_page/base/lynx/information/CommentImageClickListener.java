/*
 * Each comment picture gets its own listener holding that picture's address. onClick finds the
 * current root fragment through the hosting AppsFragmentActivity, builds a zoom fragment with the
 * address as its "imagePath" argument and pushes it.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsRootFragment;

/** A tap on the picture of a comment opens the full picture, zoomable, on the tab's stack. */
final class CommentImageClickListener implements View.OnClickListener {
	final Context context;
	final String pic;

	CommentImageClickListener(CommentItemBuilder builder, Context context, String pic) {
		this.context = context;
		this.pic = pic;
	}

	@Override
	public final void onClick(View view) {
		// context must be an AppsFragmentActivity whose current fragment is an AppsRootFragment,
		// or these casts throw ClassCastException.
		AppsRootFragment root = (AppsRootFragment) ((AppsFragmentActivity) context).GetCurrentFragment();
		Home_PageLayaoutBaseLynxFragmentZoomIormation zoom = new Home_PageLayaoutBaseLynxFragmentZoomIormation(root, 0);
		Bundle arguments = new Bundle();
		arguments.putString("imagePath", pic);
		zoom.setArguments(arguments);
		root.pushNext(zoom, true);
	}
}
