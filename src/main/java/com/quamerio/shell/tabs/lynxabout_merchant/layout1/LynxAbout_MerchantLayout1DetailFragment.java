/*
 * Store detail page for the store list: it is the shop-detail fragment, built with the store's id.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;

/** A store of the store list: the shop detail of the store with this id. */
@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1DetailFragment extends Home_PageLayaoutBaseLynxFragmentShopDetail {
	/**
	 * Passes parent, type and id unchanged to the shop-detail superclass.
	 */
	public LynxAbout_MerchantLayout1DetailFragment(AppsRootFragment parent, int type, String id) {
		super(parent, type, id);
	}
}
