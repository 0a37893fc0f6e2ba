// SHELL (issue 6)
package com.quamerio.base.views;

import android.view.View;

/** Click on a picture of the picture pager. */
final class PagerImageClickListener implements View.OnClickListener {
	PagerImageClickListener(AppsPdImagPagerAdapter adapter, int index) {
	}

	@Override
	public final void onClick(View view) {
	}
}
