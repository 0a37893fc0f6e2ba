/*
 * Map screen. On first view creation it reads the SQEnterprise and the title from the arguments,
 * puts one marker at the shop's coordinates and centres the map there. The navigation button calls
 * NaviButton through MapNaviClickListener, which sends a geo: intent to any app that handles it,
 * or shows a toast when no app does.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.chengdoukewaifudao.R;

/**
 * The shop ("SQBranchesInfors") as a marker on the map, with a button that hands its place to a
 * navigation app.
 */
public class Home_PageLayaoutBaseLynxFragmentShopDetailMap extends AppsRootFragment {
	private SQEnterprise enterprise;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home_page_base_lynx_shop_detail_map, container, false);
			// The arguments must contain the shop and the title, and its latitude and longitude
			// must parse as numbers.
			enterprise = (SQEnterprise) getArguments().getSerializable("SQBranchesInfors");
			setTitle(getArguments().getString("title"));
			MapView mapView = (MapView) rootView.findViewById(R.id.shop_map_view);
			// GeoPoint takes microdegrees: latitude 30.5 becomes 30500000, and the cast drops any
			// fraction.
			GeoPoint point = new GeoPoint((int) (Double.parseDouble(enterprise.getLatitude()) * 1E6),
					(int) (Double.parseDouble(enterprise.getLongitude()) * 1E6));
			MapMarkerOverlay overlay = new MapMarkerOverlay(getResources().getDrawable(R.drawable.shop_map_marker), mapView);
			// A single item, added to the overlay before the overlay joins the map's overlays.
			overlay.items.add(new OverlayItem(point, enterprise.getName(), enterprise.getAddress()));
			mapView.getOverlays().add(overlay);
			mapView.getController().setCenter(point);
			rootView.findViewById(R.id.shop_map_navi).setOnClickListener(new MapNaviClickListener(this));
		}
		// the view is kept while the screen is covered: it leaves its old parent first
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	/** The shop's place, to the map app that navigates there. */
	void NaviButton() {
		String place = enterprise.getLatitude() + "," + enterprise.getLongitude();
		// Example: latitude "30.5" and longitude "104.0" give geo:30.5,104.0?q=30.5,104.0(name),
		// with the name URI-encoded so spaces or brackets in it cannot break the query.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place + "(" + Uri.encode(enterprise.getName()) + ")"));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mContext, R.string.shop_no_map_app, Toast.LENGTH_SHORT).show();
		}
	}
}
