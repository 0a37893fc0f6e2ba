// SHELL (issue 11)
package com.quamerio.shell.home_page.base.lynx.shop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.ShareHelper;

/** A shop with its products, address and phone. */
public class Home_PageLayaoutBaseLynxFragmentShopDetail extends AppsRootFragment {
	ShareHelper shareUtils;
	Dialog share_dialog;
	ImageView mImageView;
	SQEnterprise mSQEnterprise;
	TextView merchant_location_btTextView;
	TextView merchant_phoneTextView;
	String title;
	PopupWindow popupWindow;

	void onCancelLoadingDialog() {
	}

	void showShareDialog(String title, String content, String imageUrl, String shareUrl, boolean wxShare) {
	}

	void showShareDialogNow(String title, String content, String imageUrl, Bitmap bitmap, String shareUrl, boolean wxShare) {
	}
}
