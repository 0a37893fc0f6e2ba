// SHELL (issue 11)
package com.quamerio.shell.home_page.base.lynx.shop;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.quamerio.base.AppsRootFragment;

import java.util.List;

/** The pictures of a shop. */
public class Home_PageLayaoutBaseLynxFragmentShopDetailImage extends AppsRootFragment {
	ViewPager viewPager;
	List<?> picList;
	Handler handler;
}
