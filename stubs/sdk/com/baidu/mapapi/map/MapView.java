// SHELL (issue 11)
// STAND-IN for the Baidu map SDK, which is not served (see README)
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The map view that shows the overlays. */
public class MapView extends FrameLayout {
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
