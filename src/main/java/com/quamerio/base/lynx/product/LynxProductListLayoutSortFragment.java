// SHELL (issue 8)
package com.quamerio.base.lynx.product;

import com.quamerio.base.AppsRootFragment;

/** The product categories. */
public class LynxProductListLayoutSortFragment extends AppsRootFragment {
}
