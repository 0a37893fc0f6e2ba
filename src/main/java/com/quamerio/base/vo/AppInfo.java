// SHELL (issue 7)
package com.quamerio.base.vo;

/** The app settings the server sends with the home page. */
public class AppInfo {
	public boolean isIosOnekeyHidden() {
		return false;
	}

	public boolean isMoreButtonHidden() {
		return false;
	}

	public boolean isShangJiaEd() {
		return false;
	}
}
