/*
 * Single-method callback that receives the tapped title-bar Button.
 */
package com.quamerio.base;

import android.widget.Button;

/**
 * Told when the share button of the title bar is tapped.
 */
public interface ShareButtonClickListener {
	void appsShareBtClickt(Button button);
}
