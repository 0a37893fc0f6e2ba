/*
 * Handles the image-source action sheet. Item 1 opens an image picker, item 2 asks the fragment to
 * take a photo, and the generic callback only closes the sheet. Every path cancels the sheet
 * first.
 */
package com.quamerio.shell.more.layout2;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.ActionSheetListener;

final class PickImageDialogListener implements ActionSheetListener {

	final MoreLayout2Fragment fragment;

	final ItemsDialog dialog;

	PickImageDialogListener(MoreLayout2Fragment moreLayout2Fragment,
			ItemsDialog itemsdialog) {
		fragment = moreLayout2Fragment;
		dialog = itemsdialog;
	}

	@Override
	public final void DialogItems1OnClick() {
		dialog.cancel();
		Intent intent = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(
					Intent.ACTION_PICK, null);
			 intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		}
		// request code derived from the fragment's tag
		int requestCode = 10 * Integer
				.parseInt(fragment.getUniqueTag()) + 2;
		// The tag must parse as an int or parseInt throws; a tag of "3" gives 10*3+2 = 32. When
		// the activity is embedded in a parent, the parent starts the picker, so the result is
		// delivered to the parent's onActivityResult.
		if (fragment.getActivity().getParent() == null) {
			fragment.getActivity().startActivityForResult(intent, requestCode);
		} else {
			fragment.getActivity().getParent()
					.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public final void DialogItems2OnClick() {
		dialog.cancel();
		fragment.takePhoto();
	}

	@Override
	public final void callBack() {
		dialog.cancel();
	}
}
