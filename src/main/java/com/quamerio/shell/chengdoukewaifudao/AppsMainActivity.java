/*
 * Builds the main screen around the tab logic of AppsTabFragmentContainerActivity. onCreate
 * collects the five slots' views into the parent's lists before super.onCreate reads the tab list.
 * initFragmentNet also records every parsed tab in AppsDataInfo, and initLayout wires the slots to
 * showSlot. While the activity lives, a broadcast receiver recolours the status bar and a location
 * listener stores each fix, and onDestroy removes both.
 */
package com.quamerio.shell.chengdoukewaifudao;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.base.AppsTabFragmentContainerActivity;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The app's main screen: the title bar, the tab's screens and the tab bar of five slots.
 */
public class AppsMainActivity extends AppsTabFragmentContainerActivity implements View.OnClickListener {
	/**
	 * Layout ids of the five slots in tab order; slot i shows entry i of fragmentNetInfoList.
	 */
	private static final int[] SLOT_IDS = { R.id.tab_slot_0, R.id.tab_slot_1, R.id.tab_slot_2, R.id.tab_slot_3,
			R.id.tab_slot_4 };
	/**
	 * -1 until the first showSlot, so that first call always restyles the bar.
	 */
	private int selectedSlot = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tab bar's views must exist before the tab list is read in super.onCreate.
		setContentView(R.layout.apps_main_activity);
		mTabBgList = new ArrayList<LinearLayout>();
		mTabNemeImageList = new ArrayList<ImageView>();
		mTabNemeTextList = new ArrayList<TextView>();
		// showSlot reads index i of both icon lists for every slot, so each list must hold one
		// entry per slot, null allowed, before a tab is shown.
		mNormalList = new ArrayList<Bitmap>();
		mPressList = new ArrayList<Bitmap>();
		for (int id : SLOT_IDS) {
			LinearLayout slot = (LinearLayout) findViewById(id);
			mTabBgList.add(slot);
			// Each slot needs its icon at child 0 and its label at child 1, or these casts throw
			// ClassCastException.
			mTabNemeImageList.add((ImageView) slot.getChildAt(0));
			mTabNemeTextList.add((TextView) slot.getChildAt(1));
		}
		lam = new LocalActivityManager(this, true);
		super.onCreate(savedInstanceState);
		lam.dispatchCreate(savedInstanceState);
		// Paired with unregisterReceiver in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(statusColorReceiver, new IntentFilter("STATUCOLOR_ACTION"));
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// A minimum time and distance of 0 ask for every fix; a provider that fails is skipped,
		// and the other is still tried.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				locationManager.requestLocationUpdates(provider, 0, 0, locationSaver);
			} catch (RuntimeException e) {
				// no such provider on the device, or the location permission is not granted: no fix
			}
		}
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(statusColorReceiver);
		// Both providers share one listener, so one call ends both requests; otherwise the
		// listener would keep holding the activity as its Context.
		locationManager.removeUpdates(locationSaver);
		super.onDestroy();
	}

	private LocationManager locationManager;

	/** Each fix of the device is kept where the pages' VZHBGetGPSLocation reads it (cache.data). */
	private final LocationListener locationSaver = new LocationSaver(this);

	static final class LocationSaver implements LocationListener {
		final Context context;

		LocationSaver(Context context) {
			this.context = context;
		}

		@Override
		public void onLocationChanged(Location location) {
			// Each fix overwrites the last, saved as String.valueOf text, e.g. a latitude of 30.5
			// is stored as "30.5".
			ConfigStore.saveConfig(context, "cache.data", "UserLocationLatitude", String.valueOf(location.getLatitude()), ConfigStore.TYPE_STRING, true);
			ConfigStore.saveConfig(context, "cache.data", "UserLocationLongitude", String.valueOf(location.getLongitude()), ConfigStore.TYPE_STRING, true);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}

	/** The home page's colour for the status bar while it scrolls ("STATUCOLOR_ACTION", "COLOR_VALUE"). */
	private final BroadcastReceiver statusColorReceiver = new StatusColorReceiver(this);

	static final class StatusColorReceiver extends BroadcastReceiver {
		final Activity activity;

		StatusColorReceiver(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// setStatusBarColor exists from Lollipop (API 21) on, so older devices ignore the
			// broadcast; the flag lets the window paint the status bar background itself.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				activity.getWindow().setStatusBarColor(intent.getIntExtra("COLOR_VALUE", 0));
			}
		}
	}

	/** Also keeps every tab of the list, for the screens that look tabs up. */
	@Override
	public void initFragmentNet(JSONArray customizeTabList) {
		super.initFragmentNet(customizeTabList);
		List<AppsFragmentInfo> allTabs = new ArrayList<AppsFragmentInfo>();
		// Each tab is parsed again with getFragmentInfo; a null list gives an empty allTabs, and
		// null results are left out.
		for (int i = 0; customizeTabList != null && i < customizeTabList.length(); i++) {
			AppsFragmentInfo info = getFragmentInfo(customizeTabList.optJSONObject(i));
			if (info != null) {
				allTabs.add(info);
			}
		}
		AppsDataInfo.getInstance(this).setTabList(allTabs, fragmentNetMoreList);
	}

	/** The tab bar is built: hand the tab lists to the screens and show the first tab. */
	@Override
	protected void initLayout() {
		getIntent().putParcelableArrayListExtra("fragmentNetInfoList", fragmentNetInfoList);
		getIntent().putParcelableArrayListExtra("fragmentNetMoreList", fragmentNetMoreList);
		getIntent().putParcelableArrayListExtra("fragmentList", fragmentNetMoreList);
		for (LinearLayout slot : mTabBgList) {
			slot.setOnClickListener(this);
		}
		if (fragmentNetInfoList.size() > 0) {
			showSlot(0);
		}
	}

	@Override
	public void onClick(View v) {
		int slot = mTabBgList.indexOf(v);
		if (slot >= 0) {
			showSlot(slot);
		} else {
			super.onClick(v);
		}
	}

	private void showSlot(int slot) {
		// selectTab runs even for the slot already shown, and only the restyling below is skipped;
		// slot must be below fragmentNetInfoList.size(), or get throws IndexOutOfBoundsException.
		selectTab(slot, fragmentNetInfoList.get(slot));
		if (slot == selectedSlot) {
			return;
		}
		selectedSlot = slot;
		for (int i = 0; i < mTabBgList.size(); i++) {
			boolean selected = i == slot;
			// The selected slot shows its pressed icon when it has one and its normal icon
			// otherwise; a slot with neither keeps the image it had.
			Bitmap icon = selected && mPressList.get(i) != null ? mPressList.get(i) : mNormalList.get(i);
			if (icon != null) {
				mTabNemeImageList.get(i).setImageBitmap(icon);
			}
			mTabBgList.get(i).setSelected(selected);
			mTabNemeTextList.get(i).setSelected(selected);
		}
	}
}
