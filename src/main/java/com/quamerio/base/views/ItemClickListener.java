/*
 * Receives the clicked view and its list position, as sent by CategoryChooseAdapter.
 */
package com.quamerio.base.views;

import android.view.View;

public interface ItemClickListener {
	void didClick(View view, int position);
}
