// SHELL (issue 14)
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.AppsRootFragment;

/** The member's details. */
public class MemberLayout1Fragment_UserInformation extends AppsRootFragment {
}
