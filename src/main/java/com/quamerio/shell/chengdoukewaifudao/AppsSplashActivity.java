/*
 * onCreate records the screen width in a static field for other screens, then either shows the
 * server switch dialog or calls initActivityData directly. On the dialog path onCreate never calls
 * initActivityData, so the main screen opens only when something else calls that public method,
 * and it finishes the splash once the main screen is started.
 */
package com.quamerio.shell.chengdoukewaifudao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.io.File;

/**
 * The launcher: notes the screen width, lets a developer pick the server when the settings ask
 * for it, then opens the main screen.
 */
public class AppsSplashActivity extends Activity {
	/**
	 * In pixels, set on every onCreate; it stays 0 until the splash has run once in this process.
	 */
	public static int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_splash);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		if (AppsDataInfo.getInstance(this).isServerSwitch()) {
			AppUtils.showServerSwitchDialog(this);
		} else {
			initActivityData();
		}
	}

	/**
	 * Keeps the cache switch for the pages, then opens the main screen. On a new install the tab cache is created empty, so the main screen
	 * fetches the tab list from the server.
	 */
	public void initActivityData() {
		ConfigStore.saveConfig(this, "cache.data", "OpenCache", AppsDataInfo.getInstance(this).isOpenCache(),
				ConfigStore.TYPE_BOOLEAN, true);
		File tabCache = new File(getCacheDir(), "tabCache.info");
		try {
			if (!tabCache.exists()) {
				// A failure here is only logged; the main screen is started either way.
				tabCache.createNewFile();
			}
		} catch (Exception e) {
			Log.e("AppsSplashActivity", "no tab cache: " + e);
		}
		startActivity(new Intent(this, AppsMainActivity.class));
		// finish removes the splash, so Back from the main screen does not return to it.
		finish();
	}
}
