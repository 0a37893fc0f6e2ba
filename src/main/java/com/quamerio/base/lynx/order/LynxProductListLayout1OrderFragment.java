// SHELL (issue 9)
package com.quamerio.base.lynx.order;

import com.quamerio.base.AppsRootFragment;

/** The member's order list. */
public class LynxProductListLayout1OrderFragment extends AppsRootFragment {
}
