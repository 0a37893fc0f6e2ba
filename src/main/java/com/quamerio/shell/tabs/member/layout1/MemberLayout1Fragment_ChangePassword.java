// SHELL (issue 14)
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.AppsRootFragment;

/** Changes the member's password. */
public class MemberLayout1Fragment_ChangePassword extends AppsRootFragment {
}
