/*
 * Extends layout 2's More page with a resume check; both constructors pass their arguments
 * straight through to MoreLayout2Fragment.
 */
package com.quamerio.shell.more.layout3;

import android.annotation.SuppressLint;

import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.shell.more.layout2.MoreLayout2Fragment;

/**
 * The More page of layout 3: layout 2's page, which also reloads once when the member has logged
 * in since it was opened.
 */
@SuppressLint("ValidFragment")
public class MoreLayout3Fragment extends MoreLayout2Fragment {

	public MoreLayout3Fragment() {
		super();
	}

	public MoreLayout3Fragment(AppsFragmentActivity rootActivity, int customLayout) {
		super(rootActivity, customLayout);
	}

	@Override
	public void onResume() {
		super.onResume();
		// All three must hold: logged in, web view built and the UnLogin flag set. Posting the
		// PageReloadRunnable to the web view queues it on the UI thread, after onResume returns.
		if (AppUtils.isLogin(mContext) && mWebView != null && UnLogin) {
			mWebView.post(new PageReloadRunnable(this));
		}
	}
}
