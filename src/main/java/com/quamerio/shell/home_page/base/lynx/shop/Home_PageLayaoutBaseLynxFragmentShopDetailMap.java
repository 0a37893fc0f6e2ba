// SHELL (issue 11)
package com.quamerio.shell.home_page.base.lynx.shop;

import com.quamerio.base.AppsRootFragment;

/** The map of a shop. */
public class Home_PageLayaoutBaseLynxFragmentShopDetailMap extends AppsRootFragment {
	void NaviButton() {
	}
}
