/*
 * Callback for HybridDialog's third button, which takes the third JSON label.
 */
package com.quamerio.base.views;

public interface ThreeButtonListener {
	void onThreeClick();
}
