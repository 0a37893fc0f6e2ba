package com.quamerio.shell.more.layout1;

import android.webkit.JavascriptInterface;

/**
 * The page's own calls to the More page's native actions, as window.myCenter of myCenter1.html.
 */
final class MyCenterJsInterface {
	final MoreLayout1Fragment fragment;

	MyCenterJsInterface(MoreLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@JavascriptInterface
	public final void goToCar() {
		MoreLayout1Fragment.access$300(fragment);
	}

	@JavascriptInterface
	public final void myGroup() {
		MoreLayout1Fragment.access$400(fragment);
	}

	@JavascriptInterface
	public final void myCoupon() {
		MoreLayout1Fragment.access$500(fragment);
	}

	@JavascriptInterface
	public final void orderMannger() {
		MoreLayout1Fragment.access$1200(fragment);
	}

	@JavascriptInterface
	public final void memberRights() {
		MoreLayout1Fragment.access$600(fragment);
	}

	@JavascriptInterface
	public final void applyJoin() {
		MoreLayout1Fragment.access$700(fragment);
	}

	@JavascriptInterface
	public final void changePassword() {
		MoreLayout1Fragment.access$800(fragment);
	}

	@JavascriptInterface
	public final void memberInformation() {
		MoreLayout1Fragment.access$900(fragment);
	}

	@JavascriptInterface
	public final void changeAvatar() {
		MoreLayout1Fragment.access$1000(fragment);
	}

	@JavascriptInterface
	public final void loginOut() {
		MoreLayout1Fragment.access$1100(fragment);
	}
}
