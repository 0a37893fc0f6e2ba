// SHELL (issue 14)
package com.quamerio.base.lynx.post;

import com.quamerio.base.AppsRootFragment;

/** The member's own posts. */
public class LynxPhoto_Info_Post_TabLayout1MyPostsFragment extends AppsRootFragment {
}
