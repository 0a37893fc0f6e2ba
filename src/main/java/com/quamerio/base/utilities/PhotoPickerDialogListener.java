/*
 * Action sheet listener for getting a photo. The first item opens the system gallery and the
 * second calls AppUtils.takePhoto. Each choice cancels the sheet first, and callBack only cancels
 * it.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.views.ActionSheetListener;
import com.quamerio.base.views.ItemsDialog;

/**
 * Function：photo picker dialog item click listener
 */
final class PhotoPickerDialogListener implements ActionSheetListener {
	
	final ItemsDialog dialog;
	final Context context;
	final AppsRootFragment fragment;
	
	PhotoPickerDialogListener(ItemsDialog mDialog, Context context, AppsRootFragment webViewFragment) {
		this.dialog = mDialog;
		this.context = context;
		this.fragment = webViewFragment;
	}

	@Override
	public final void callBack() {
		dialog.cancel();
	}

	@Override
	public final void DialogItems1OnClick() {
		dialog.cancel();
		Intent intent;
		// Below API 19, GET_CONTENT with an image type is used. From API 19 on, PICK is aimed at
		// the external images store.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		}
		// Derives the request code from the fragment tag, so tag "3" gives 3 * 10 + 2 = 32. A tag
		// that is not a number throws NumberFormatException.
		int PHOTOLIBRARY_REQUESTCODE = Integer.parseInt(fragment.getUniqueTag()) * 10 + 2;

		// A child activity hosted inside a parent starts the request through that parent, so the
		// parent is the one that receives the result.
		if (fragment.getActivity().getParent() == null) {
			fragment.getActivity().startActivityForResult(intent, PHOTOLIBRARY_REQUESTCODE);
		} else {
			fragment.getActivity().getParent().startActivityForResult(intent, PHOTOLIBRARY_REQUESTCODE);
		}
	}

	@Override
	public final void DialogItems2OnClick() {
		dialog.cancel();
		AppUtils.takePhoto(context, fragment);
	}
}
