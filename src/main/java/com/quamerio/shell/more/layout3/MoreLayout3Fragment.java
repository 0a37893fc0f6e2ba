// SHELL (issue 13)
package com.quamerio.shell.more.layout3;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsMoreFragment;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.nh.MicroMallMemberVo;

/** The More page of layout 3: member info and the listed tabs. */
public class MoreLayout3Fragment extends AppsMoreFragment {
	Activity mContext;
	WebView mWebView;
	boolean UnLogin;
	MicroMallMemberVo mMemberVo;
	String name;
	String imgurl;
	String information;
	Handler mHandler;
	LoadingDialog loginDialog;
	String URLupload;
	boolean isUPToMany;

	public MoreLayout3Fragment() {
	}

	public MoreLayout3Fragment(AppsFragmentActivity rootActivity, int customLayout) {
		super(rootActivity, customLayout);
	}

	boolean postPhotofile(String filepath) {
		return false;
	}

	boolean postPeoPleImageData(String imageUrl, String memberId) {
		return false;
	}

	void onCancelLoadingDialog() {
	}

	void takePhoto() {
	}

	void direct(int position) {
	}
}
