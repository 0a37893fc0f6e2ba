/*
 * Plain bean of three boolean flags, each false until its setter runs.
 */
package com.quamerio.base.vo;

/** The app settings the server sends with the home page ("appInfo"). */
public class AppInfo {
	private boolean iosOnekeyHidden;
	private boolean moreButtonHidden;
	private boolean shangJiaEd;

	public boolean isIosOnekeyHidden() {
		return iosOnekeyHidden;
	}

	public void setIosOnekeyHidden(boolean iosOnekeyHidden) {
		this.iosOnekeyHidden = iosOnekeyHidden;
	}

	public boolean isMoreButtonHidden() {
		return moreButtonHidden;
	}

	public void setMoreButtonHidden(boolean moreButtonHidden) {
		this.moreButtonHidden = moreButtonHidden;
	}

	public boolean isShangJiaEd() {
		return shangJiaEd;
	}

	public void setShangJiaEd(boolean shangJiaEd) {
		this.shangJiaEd = shangJiaEd;
	}
}
