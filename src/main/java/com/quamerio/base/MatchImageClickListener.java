// SHELL (issue 6)
package com.quamerio.base;

import android.view.View;

/** Click on a page of the match pager, handed to the adapter. */
final class MatchImageClickListener implements View.OnClickListener {
	MatchImageClickListener(AppsMatchShowViewPageAdapter adapter, int position) {
	}

	@Override
	public final void onClick(View view) {
	}
}
