// SHELL (issue 11)
// STAND-IN for the Baidu map SDK, which is not served (see README)
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** A map layer of markers, created by the subclass from its items. */
public abstract class ItemizedOverlay<Item extends OverlayItem> {
	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	protected abstract Item createItem(int index);

	public abstract int size();

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
