// SHELL (issue 14)
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.AppsRootFragment;

/** The membership card application. */
public class MemberLayout1Fragment_VipApplyJoinDetail extends AppsRootFragment {
}
