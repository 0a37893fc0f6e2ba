/*
 * Receives the three wheel indexes and the OK button's view on OK, and a bare call on cancel.
 */
package com.quamerio.base.pickerview;

import android.view.View;

/** Told what was picked in an options picker. */
public interface OptionsSelectListener {
	void onOptionsSelect(int option1, int option2, int option3, View view);

	void onOptionsCancel();
}
