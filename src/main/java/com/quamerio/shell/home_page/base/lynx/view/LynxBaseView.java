/*
 * Base vertical LinearLayout for home-page sections: subclasses override showUi to build their
 * lines, and addText appends a padded TextView row and returns it for further styling.
 */
package com.quamerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A section of the home page: a title line and one line per item. */
public class LynxBaseView extends LinearLayout {
	public LynxBaseView(Context context) {
		super(context);
		// Vertical, so each added line stacks below the one before.
		setOrientation(VERTICAL);
	}

	/** Builds the section's lines again from its data. */
	public void showUi() {
	}

	/** true shows the data again. */
	public void setRefeash(boolean refresh) {
		// false leaves the current lines as they are.
		if (refresh) {
			showUi();
		}
	}

	protected TextView addText(String text) {
		TextView line = new TextView(getContext());
		line.setText(text);
		line.setPadding(20, 10, 20, 10);
		addView(line);
		return line;
	}
}
