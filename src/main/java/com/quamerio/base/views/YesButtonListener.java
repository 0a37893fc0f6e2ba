/*
 * Callback for HybridDialog's yes button, which takes the second JSON label.
 */
package com.quamerio.base.views;

public interface YesButtonListener {
	void onYesClick();
}
