/*
 * Forwards calls from the web page into the More layout 1 fragment, one method each; on API 17 and
 * later only methods annotated @JavascriptInterface, like these, can be reached from script.
 */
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

	/**
	 * WebView calls these on its own bridge thread, not the main thread, so the fragment methods
	 * they call run on that thread too.
	 */
	@JavascriptInterface
	public final void goToCar() {
		fragment.goToCar();
	}

	@JavascriptInterface
	public final void myGroup() {
		fragment.my_pintuan();
	}

	@JavascriptInterface
	public final void myCoupon() {
		fragment.my_coupon();
	}

	@JavascriptInterface
	public final void orderMannger() {
		fragment.orderManngerClick();
	}

	@JavascriptInterface
	public final void memberRights() {
		fragment.memberGoodClick();
	}

	@JavascriptInterface
	public final void applyJoin() {
		fragment.applyJoinClick();
	}

	@JavascriptInterface
	public final void changePassword() {
		fragment.resetPsd();
	}

	@JavascriptInterface
	public final void memberInformation() {
		fragment.memberInformationClick();
	}

	@JavascriptInterface
	public final void changeAvatar() {
		fragment.selectPic();
	}

	@JavascriptInterface
	public final void loginOut() {
		fragment.loginOut();
	}
}
