// SHELL (issue 11)
package com.quamerio.shell.tabs.about_merchant.layout5;

import com.quamerio.base.AppsRootFragment;

/** About the merchant (layout 5). */
public class About_MerchantLayout5Fragment extends AppsRootFragment {
}
