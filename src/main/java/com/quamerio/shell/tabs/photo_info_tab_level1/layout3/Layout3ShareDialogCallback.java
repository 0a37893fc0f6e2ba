/*
 * Handles the choice made in the share grid dialog. It keeps the title, text, image and link it
 * was built with, hands them to the detail fragment's ShareHelper for the chosen item, and then
 * closes the fragment's grid dialog.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.layout3;

import com.quamerio.base.utilities.ItemSelectCallback;

final class Layout3ShareDialogCallback implements ItemSelectCallback {
	final Photo_Info_Tab_Level1Layout3DetailFragment fragment;

	Layout3ShareDialogCallback(
			Photo_Info_Tab_Level1Layout3DetailFragment level1layout3DetailFragment,String titlef,String txtf,String imgf,String linkf) {
		fragment=level1layout3DetailFragment;
		
		title=titlef;
		txt=txtf;
		img=imgf;
		link=linkf;
	}

	String title,txt,img,link;

	@Override
	public final void Back(int currentItemId) {
		// Ids 2 to 5 each pick a share route, and 3 sends only the text. Any other id shares
		// nothing but still dismisses the dialog.
		switch (currentItemId) {
		case 2:
			this.fragment.shareHelper.sharConSina(title, fragment.activity,txt,img,link);
			break;

		case 3:
			this.fragment.shareHelper.sendSMS(fragment.activity, txt);
			break;

		case 4:
			this.fragment.shareHelper.shareTencentContext(title, fragment.activity,txt,img,link);		
			break;

		case 5:
			this.fragment.shareHelper.ShareEmail(title,fragment.activity,txt,img,link);			
			break;
		}
		
		this.fragment.gridDialog.dismiss();
	}
}
