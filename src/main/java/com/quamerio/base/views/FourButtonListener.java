/*
 * Callback run by FourClickListener when HybridDialog's fourth button is tapped.
 */
package com.quamerio.base.views;

public interface FourButtonListener {
	void onFourClick();
}
