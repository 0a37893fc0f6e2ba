// SHELL (issue 11)
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;

/** A shop of the shop list. */
public class LynxAbout_MerchantLayout1DetailFragment extends AppsNormalFragment {
	public LynxAbout_MerchantLayout1DetailFragment(AppsRootFragment parent, int type, String id) {
		super(parent, type);
	}
}
