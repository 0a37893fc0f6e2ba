// SHELL (issue 12)
package com.quamerio.shell.tabs.photo_info_tab_level2.layout2;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;

/** An item of a level-2 news list. */
public class Photo_Info_Tab_Level2Layout2DetailFragment extends AppsNormalFragment {
	public Photo_Info_Tab_Level2Layout2DetailFragment(AppsRootFragment parent, int type) {
		super(parent, type);
	}
}
