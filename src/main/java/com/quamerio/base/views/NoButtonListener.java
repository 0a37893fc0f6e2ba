/*
 * Callback for HybridDialog's no button, which takes the first JSON label.
 */
package com.quamerio.base.views;

public interface NoButtonListener {
	void onNoClick();
}
