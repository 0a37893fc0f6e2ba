/*
 * A lazily created singleton. The first getInstance builds it from the dataInfo and setting JSON
 * objects of AppProjectJs and copies two flags into AppSettings statics; later calls reuse it
 * whatever context they pass. The server field starts at the configured server, or at
 * productionServer when none is set, and the three Set...Server methods switch it in place. The
 * tab lists stay empty until setTabList runs, so their getters give real tabs only after the tab
 * bar has called it.
 */
package com.quamerio.base.vo;

import android.content.Context;

import com.quamerio.base.config.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's settings, read once from assets/projectinfo/doc/data.js (proDataInfo.dataInfo and
 * proDataInfo.setting): home page layout, the More button, the shop server and its development
 * servers, the pay gateways. The tab lists are filled by the tab bar once it has read the customized tab list.
 */
public class AppsDataInfo {
	private static AppsDataInfo instance;

	private String homePageLayout = "";
	private boolean hasMore;
	private String moreTitle = "";
	private String moreLayout = "";
	private String moreIcon = "";
	private HomePage homePage = new HomePage();
	private String server = "";
	private String productionServer = "";
	private String development118Server = "";
	private String development108Server = "";
	private String payUrl = "";
	private boolean serverSwitch;
	private boolean openCache;
	private List<String> backendTabs = new ArrayList<String>();

	private List<AppsFragmentInfo> allTabList = new ArrayList<AppsFragmentInfo>();
	private List<AppsFragmentInfo> homePageTabList = new ArrayList<AppsFragmentInfo>();
	private List<AppsFragmentInfo> moreTabList = new ArrayList<AppsFragmentInfo>();

	private AppsDataInfo(Context context) {
		// AppProjectJs.getInstance runs before its JSON getters are read.
		AppProjectJs.getInstance(context);
		JSONObject dataInfo = AppProjectJs.getDataJson();
		JSONObject setting = AppProjectJs.getSettingJson();
		// Either object may be null, and the fields then keep their empty-string and false
		// defaults; optString returns "" for a missing key, except searchBarColor, which is given
		// null as its fallback.
		if (dataInfo != null) {
			homePageLayout = dataInfo.optString("homePageLayout");
			hasMore = dataInfo.optBoolean("hasMore");
			moreTitle = dataInfo.optString("moreTitle");
			moreLayout = dataInfo.optString("moreLayout");
			moreIcon = dataInfo.optString("moreIcon");
			JSONObject home = dataInfo.optJSONObject("homePage");
			if (home != null) {
				homePage.searchBarColor = home.optString("searchBarColor", null);
			}
		}
		if (setting != null) {
			productionServer = setting.optString("productionServer");
			development118Server = setting.optString("development118Server");
			development108Server = setting.optString("development108Server");
			// Without a "server" key the production address is used; a setting with only
			// productionServer "p" gives server "p".
			server = setting.optString("server", productionServer);
			payUrl = setting.optString("payUrl");
			serverSwitch = setting.optBoolean("serverSwitch");
			openCache = setting.optBoolean("openCache");
			// These overwrite the AppSettings statics whenever an instance is built, which happens
			// once, since the instance is never cleared.
			AppSettings.onlinePayEnabled = setting.optBoolean("onlinePayEnabled");
			AppSettings.hidePrice = setting.optBoolean("hidePrice");
			JSONArray tabs = setting.optJSONArray("backendTabs");
			// A missing backendTabs array leaves the list empty, so tabOnlyForBackend answers
			// false for every tab.
			for (int i = 0; tabs != null && i < tabs.length(); i++) {
				backendTabs.add(tabs.optString(i));
			}
		}
	}

	public static AppsDataInfo getInstance(Context context) {
		// The class lock makes concurrent first calls build only one instance.
		synchronized (AppsDataInfo.class) {
			if (instance == null) {
				instance = new AppsDataInfo(context);
			}
		}
		return instance;
	}

	public String getHomePageLayout() {
		return homePageLayout;
	}

	public boolean hasMore() {
		return hasMore;
	}

	public String getMoreTitle() {
		return moreTitle;
	}

	public String getMoreLayout() {
		return moreLayout;
	}

	public String getMoreIcon() {
		return moreIcon;
	}

	public HomePage getHomePage() {
		return homePage;
	}

	/** 服务器地址, in front of every /wc_mg/... path */
	public String getServer() {
		return server;
	}

	/** 支付网关地址, in front of the Alipay and WeChat Pay paths */
	public String getPayUrl() {
		return payUrl;
	}

	/** whether the splash screen lets a developer choose the server */
	public boolean isServerSwitch() {
		return serverSwitch;
	}

	/** whether pages keep what they load for when the server cannot be reached */
	public boolean isOpenCache() {
		return openCache;
	}

	/**
	 * The switch lives only in this instance; a new process starts again from the configured
	 * server.
	 */
	public void SetProductionServer() {
		server = productionServer;
	}

	public void SetDevelopment_118Server() {
		server = development118Server;
	}

	public void SetDevelopment_108Server() {
		server = development108Server;
	}

	/**
	 * Tabs that only the back office uses (setting "backendTabs", by tag or by name) are left out
	 * of the app.
	 */
	public boolean tabOnlyForBackend(String sysTabNameTag, String sysTabName, AppsFragmentInfo info) {
		// A tab is left out when either its tag or its name is listed.
		return backendTabs.contains(sysTabNameTag) || backendTabs.contains(sysTabName);
	}

	/**
	 * Called by the tab bar with every tab of the list and the tabs it put under More. The home
	 * page tabs are those named "Home-Page"; the More tabs are the overflow tabs and the member
	 * tab.
	 */
	public void setTabList(List<AppsFragmentInfo> allTabs, List<AppsFragmentInfo> overflowTabs) {
		// All three lists are rebuilt as copies, so later changes to the caller's lists do not
		// reach them, and a second call replaces the first.
		allTabList = new ArrayList<AppsFragmentInfo>(allTabs);
		homePageTabList = new ArrayList<AppsFragmentInfo>();
		moreTabList = new ArrayList<AppsFragmentInfo>(overflowTabs);
		for (AppsFragmentInfo info : allTabs) {
			if ("Home-Page".equals(info.getSysTabName())) {
				homePageTabList.add(info);
			} else if ("Member".equals(info.getSysTabName())) {
				// The Member tab is appended after the overflow tabs: overflow [A, B] plus a
				// Member tab gives [A, B, Member].
				moreTabList.add(info);
			}
		}
	}

	public List<AppsFragmentInfo> getAllTabList() {
		return allTabList;
	}

	public List<AppsFragmentInfo> getHomePageTabList() {
		return homePageTabList;
	}

	public List<AppsFragmentInfo> getMoreTabList() {
		// Only this getter hands out a copy; changes to it leave moreTabList alone, while the
		// other two return the live lists.
		return new ArrayList<AppsFragmentInfo>(moreTabList);
	}

	/** The home page's own settings (dataInfo "homePage"). */
	public static class HomePage {
		String searchBarColor;

		public String getSearchBarColor() {
			return searchBarColor;
		}
	}
}
