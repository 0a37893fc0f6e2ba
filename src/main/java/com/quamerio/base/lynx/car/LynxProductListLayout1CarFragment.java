// SHELL (issue 9)
package com.quamerio.base.lynx.car;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;

/** The shopping cart screen. */
public class LynxProductListLayout1CarFragment extends AppsNormalFragment {
	public LynxProductListLayout1CarFragment(AppsRootFragment parent, int type) {
		super(parent, type);
	}
}
