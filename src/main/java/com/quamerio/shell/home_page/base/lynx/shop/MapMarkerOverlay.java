package com.quamerio.shell.home_page.base.lynx.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the map markers in the public items list. createItem and size read them straight from that
 * list, so markers appear only as they are appended there.
 */
final class MapMarkerOverlay extends ItemizedOverlay<OverlayItem> {
    /**
     * Shared by every instance of this overlay, since the field is static.
     */
    static PopupOverlay popupOverlay = null;
    public List<OverlayItem> items;

    private Context context = null;
    private Button button = null;
    Toast toast = null;

    public MapMarkerOverlay(Drawable marker, MapView mapView) {
        super(marker, mapView);
        this.items = new ArrayList<OverlayItem>();
    }

    protected final OverlayItem createItem(int index) {
        return items.get(index);
    }

    protected final boolean onTap(int index) {
        // Returning true consumes a tap on a marker without doing anything else.
        return true;
    }

    public final boolean onTap(GeoPoint point, MapView mapView) {
        // The base handler runs first. Returning false then lets the map go on handling the tap at
        // that point.
        super.onTap(point, mapView);
        return false;
    }

    public final int size() {
        return this.items.size();
    }
}
