// SHELL (issue 11)
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import com.quamerio.base.AppsRootFragment;

/** The list of shops. */
public class LynxAbout_MerchantLayout1Fragment extends AppsRootFragment {
}
