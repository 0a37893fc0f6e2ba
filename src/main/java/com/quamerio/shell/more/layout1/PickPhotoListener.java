/*
 * Acts on the two-item photo action sheet: the first item opens an image picker for a result, the
 * second calls fragment.takePhoto, and cancelling only closes the sheet.
 */
package com.quamerio.shell.more.layout1;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.quamerio.base.views.ActionSheetListener;
import com.quamerio.base.views.ItemsDialog;

final class PickPhotoListener implements ActionSheetListener {
	final MoreLayout1Fragment fragment;
	final ItemsDialog dialog;

	@Override
	public final void DialogItems1OnClick() {
		dialog.cancel();
		Intent intent = null;
		// Below KitKat the picker is a GET_CONTENT request for any image type; from KitKat on it
		// is a PICK on external media images.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent("android.intent.action.GET_CONTENT");
			intent.setType("image/*");
		} else {
			intent = new Intent("android.intent.action.PICK", null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		}
		// request code derived from the fragment's tag
		int requestCode = Integer.parseInt(fragment.getUniqueTag()) * 10 + 2;
		// A tag of "3" gives request code 32, and a non-numeric tag makes parseInt throw
		// NumberFormatException; an activity embedded in a parent starts the picker through that
		// parent.
		if (fragment.getActivity().getParent() == null) {
			fragment.getActivity().startActivityForResult(intent, requestCode);
		} else {
			fragment.getActivity().getParent().startActivityForResult(intent, requestCode);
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

	PickPhotoListener(MoreLayout1Fragment fragment, ItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
}
