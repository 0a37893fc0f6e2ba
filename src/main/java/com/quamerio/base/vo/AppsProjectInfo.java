/*
 * Reads the project's app id and web-app short name once, from AppProjectJs's data and setting
 * JSON, and keeps them in a process-wide singleton. Later getInstance calls return the same
 * values, whatever Context they pass.
 */
package com.quamerio.base.vo;

import android.content.Context;

import org.json.JSONObject;

/**
 * The project's identity from data.js: the app id sent with most requests and the short name of
 * its web app.
 */
public class AppsProjectInfo {
	private static AppsProjectInfo instance;

	public String appID = "";
	public String webAppShortName = "";

	private AppsProjectInfo(Context context) {
		// getInstance is called before the static JSON getters are read; a null JSON leaves its
		// field at the empty string.
		AppProjectJs.getInstance(context);
		JSONObject dataInfo = AppProjectJs.getDataJson();
		JSONObject setting = AppProjectJs.getSettingJson();
		if (dataInfo != null) {
			appID = dataInfo.optString("appId");
		}
		if (setting != null) {
			webAppShortName = setting.optString("name");
		}
	}

	public static AppsProjectInfo getInstance(Context context) {
		synchronized (AppsProjectInfo.class) {
			if (instance == null) {
				instance = new AppsProjectInfo(context);
			}
		}
		return instance;
	}

	public String getAppID() {
		return appID;
	}
}
