// SHELL (issue 12)
package com.quamerio.shell.home_page.base.lynx.information;

import android.app.Dialog;
import android.content.Context;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.ShareHelper;

/** An article with its comments. */
public class Home_PageLayaoutBaseLynxFragmentDetailIormation extends AppsNormalFragment {
	public Home_PageLayaoutBaseLynxFragmentDetailIormation(AppsRootFragment parent, int type, String id) {
		super(parent, type);
	}

	Dialog shareDialog;
	Context context;
	ShareHelper shareHelper;

	void onCancelLoadingDialog() {
	}
}
