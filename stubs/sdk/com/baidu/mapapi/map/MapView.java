// STAND-IN for the Baidu map SDK (a map renderer), which is not served (see README)
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain view in place of the map: no map is drawn, only the overlays' markers around the center
 * point (one pixel is ten millionths of a degree), and a tap is handed to the overlays.
 */
public class MapView extends FrameLayout {
	private static final int E6_PER_PIXEL = 10;

	private final List<ItemizedOverlay<?>> overlays = new ArrayList<ItemizedOverlay<?>>();
	private final MapController controller = new MapController(this);
	GeoPoint center = new GeoPoint(0, 0);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public List<ItemizedOverlay<?>> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	/**
	 * Fixed scale, no zoom, unlike Baidu's map, whose projection follows the zoom level.
	 */
	Point toPixels(GeoPoint point) {
		return new Point(getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) / E6_PER_PIXEL,
				getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) / E6_PER_PIXEL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (ItemizedOverlay<?> overlay : overlays) {
			overlay.draw(canvas, this);
		}
	}

	/** A finger lifted on the map taps the point under it; the first overlay that takes it ends it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint point = new GeoPoint(center.getLatitudeE6() - ((int) event.getY() - getHeight() / 2) * E6_PER_PIXEL,
					center.getLongitudeE6() + ((int) event.getX() - getWidth() / 2) * E6_PER_PIXEL);
			for (ItemizedOverlay<?> overlay : overlays) {
				if (overlay.onTap(point, this)) {
					break;
				}
			}
		}
		// Every touch is taken but drag and pinch do nothing, unlike Baidu's map, which pans and
		// zooms.
		return true;
	}
}
