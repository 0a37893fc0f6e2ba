/*
 * The level-2 layout 2 detail screen reuses the level-1 layout 3 article detail unchanged. It only
 * passes its parent fragment and type on to that constructor.
 */
package com.quamerio.shell.tabs.photo_info_tab_level2.layout2;

import android.annotation.SuppressLint;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.shell.tabs.photo_info_tab_level1.layout3.Photo_Info_Tab_Level1Layout3DetailFragment;

/**
 * An item of a level-2 news list ("id" argument): the same article detail as the level-1 layout 3
 * one (tabs_getPhotoInfoTab, title and text, cache, share).
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout2DetailFragment extends Photo_Info_Tab_Level1Layout3DetailFragment {
	public Photo_Info_Tab_Level2Layout2DetailFragment(AppsRootFragment parent, int type) {
		super(parent, type);
	}
}
