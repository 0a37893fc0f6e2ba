// SHELL (issue 8)
package com.quamerio.shell.home_page.base.lynx.search;

import com.quamerio.base.AppsRootFragment;

/** Product search. */
public class Home_PageLayoutBaseLynxSearchTextFragment extends AppsRootFragment {
}
