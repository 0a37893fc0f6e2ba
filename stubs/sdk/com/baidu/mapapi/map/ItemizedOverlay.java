// STAND-IN for the Baidu map SDK (a map renderer), which is not served (see README)
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * A map layer of markers. The subclass keeps the items (size, createItem); this draws the marker at
 * each item's point and tells the subclass which item a tap hit.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> {
	private final Drawable marker;

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
	}

	protected abstract Item createItem(int index);

	public abstract int size();

	/** A tap on the item at index. */
	protected boolean onTap(int index) {
		return false;
	}

	/** A tap on the map: the first item whose marker holds the point is tapped. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.toPixels(point);
		for (int i = 0; i < size(); i++) {
			Point at = mapView.toPixels(createItem(i).getPoint());
			// the marker stands on its point: its bottom middle
			if (Math.abs(tap.x - at.x) <= marker.getIntrinsicWidth() / 2 && tap.y <= at.y && at.y - tap.y <= marker.getIntrinsicHeight()) {
				return onTap(i);
			}
		}
		return false;
	}

	void draw(Canvas canvas, MapView mapView) {
		for (int i = 0; i < size(); i++) {
			Point at = mapView.toPixels(createItem(i).getPoint());
			marker.setBounds(at.x - marker.getIntrinsicWidth() / 2, at.y - marker.getIntrinsicHeight(), at.x + marker.getIntrinsicWidth() / 2, at.y);
			marker.draw(canvas);
		}
	}
}
