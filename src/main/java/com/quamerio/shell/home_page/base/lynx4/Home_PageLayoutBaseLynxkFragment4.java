/*
 * Root home-page fragment that hosts one WebView and chooses which hybrid page it shows. onCreate
 * reads the server base, builds the request URLs and copies the home-page tab list and the
 * intent's fragment lists. onCreateView inflates the layout once and configures the WebView with
 * JavaScript, the JS bridge and caching. The WebView starts empty, and the request callbacks and
 * dialog cancellation are what load a real page. A successful app-info response, a failed request
 * and a cancelled loading dialog all end in the join page. onResume copies the first tab into
 * fragmentInfo and sets the title.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.WebJsBridge;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppInfo;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Home_PageLayoutBaseLynxkFragment4 extends AppsRootFragment
		implements View.OnClickListener, AbsListView.OnScrollListener, HttpRequestListener, LoadingCancelListener {
    
	private View rootView;
	private Activity activity;
	public int pageIndex = 0;
	protected List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();
	private String customizeTabId;
	private ArrayList<AppsFragmentInfo> tabBuffer = new ArrayList<AppsFragmentInfo>();
	private String appInfoRequestName;
	public AppInfo appInfo;
	private String server;
	private Resources resources;
	private Map<String, AppsFragment> fragmentCache = new HashMap<String, AppsFragment>();
	private boolean iosOnekeyHidden=true;
	private final String imageMimeType = "image/*";
	private final int pickRequestCode = 2;
	private String photoDir = null;
	private String photoPath = null;
	private final int aspectX = 1;
	private final int aspectY = 1;
	private int photoCount = 0;
	private final int maxImageSize = 500000;
	private final String tempImageName = "xinpu_temp.jpg";
	private String imageUrl = null;
	private boolean isUploading = false;
	private String jsCallback = "";
	private String jsParams = "";
	private String jsResult = "";
	private WebView webView;
	private WebJsBridge jsBridge;
	public ArrayList<AppsFragmentInfo> netInfoList;
	public List<AppsFragmentInfo> fragmentList;
	protected LoadingDialog loadingDialog;
	String memberLoginUrl;
	String updateMemberUrl;
	private String webAppShortName;
	public Home_PageLayoutBaseLynxkFragment4(AppsFragmentActivity activity, int position) {
		super(activity, position);
		navigationFragment = this;
	}

	public Home_PageLayoutBaseLynxkFragment4() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("-------------","22222222222222");
		// onCreate caches the activity because onCreateView and the request callbacks use it
		// through this field.
		activity = getActivity();
		// Builds "<external storage root>/<package name>/photos" from the activity's package name.
		photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ activity.getPackageName() + File.separator + "photos";

		// Falls back to an empty string so customizeTabId is never null after onCreate.
		if (AppUtils.getAboutMerchantFragmentInfo(activity) != null) {
			customizeTabId = AppUtils.getAboutMerchantFragmentInfo(activity).getCustomizeTabId();
		} else
			customizeTabId = "";
		server = AppsDataInfo.getInstance(activity).getServer();
		
		// Each URL is the server base with a fixed action path appended and no separator added, so
		// a base ending in "/" would produce a double slash.
		memberLoginUrl = new StringBuffer().append(server)
				.append("/wc_mg/tabs_memberLogin.action").toString();
		updateMemberUrl = AppsDataInfo.getInstance(activity).getServer()
				+ "/wc_mg/tabs_updateMember.action";
		appInfoRequestName = server + "/wc_mg/tabs_getIndexDetail3.action";
		// Clearing first keeps the tabs from being duplicated if onCreate runs again on the same
		// instance.
		homePageTabs.clear();
		this.homePageTabs.addAll(AppsDataInfo.getInstance(
				getActivity()).getHomePageTabList());
		// Both lists come from the hosting activity's launch intent and stay null when it lacks
		// these extras.
		this.netInfoList = getActivity().getIntent().getParcelableArrayListExtra("fragmentNetInfoList");
		fragmentList = activity.getIntent().getParcelableArrayListExtra("fragmentList");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("-------------","333333333333");
		resources = activity.getResources();
		// The inflated view is kept across view recreations, so a second call must detach it from
		// its old parent before it is returned, because a View can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_more_layout2,
					container, false);
			initView(rootView);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		// A new dialog is created on every view creation with this fragment as its cancel
		// listener, so cancelling it routes to onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		return rootView;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		// With an empty tab list, fragmentInfo is left as it was. Otherwise it is created once and
		// later updated in place, so other code holding the same object sees the first tab's
		// values.
		if (homePageTabs != null && homePageTabs.size() > 0) {
			AppsFragmentInfo one_info = homePageTabs.get(0);
			if (fragmentInfo == null) {
				fragmentInfo = new AppsFragmentInfo(
						one_info.getCustomizeTabId(), one_info.getClassName(),
						one_info.getTitle(), one_info.getSysTabName(),
						one_info.getHomePage());
			} else {
				fragmentInfo.setCustomizeTabId(one_info.getCustomizeTabId());
				fragmentInfo.setClassName(one_info.getClassName());
				fragmentInfo.setTitle(one_info.getTitle());
				fragmentInfo.setSysTabName(one_info.getSysTabName());
				fragmentInfo.setHomePage(one_info.getHomePage());
			}
		}
		// The title is set on every resume, whether or not any tabs exist.
		super.setTitle("首页");
	}

	

	@Override
	public void httpRequestDidFail(HttpRequest theRequest, String theError) {
		// Any failed request falls back to the join page.
		webView.loadUrl("http://www.app-portal.example/HybridH5/join.html");
	}
	@Override
	public void httpRequestDidFinish(HttpRequest theRequest, String theName,
			String theResult) {
		// Only non-empty responses to the app-info request are handled, and all other names are
		// ignored.
		if (!TextUtils.isEmpty(theResult) && theName.equalsIgnoreCase(appInfoRequestName)) {
			JSONObject json = null;
			try {
				json = AppUtils.subStringToJSONObject(theResult);
				if (json != null) {
					// A missing or unparsable "appInfo" leaves appInfo null, and the next line
					// then throws into the catch, so the WebView keeps its current page.
					appInfo = JSON.parseObject(json.optString("appInfo"),
							AppInfo.class);
					  iosOnekeyHidden=appInfo.isIosOnekeyHidden();
					  // the join page is always shown, whatever the server flag says
					  iosOnekeyHidden=true;
					if (iosOnekeyHidden) {
						webView.loadUrl("http://www.app-portal.example/HybridH5/join.html");
					} else {
						webView.loadUrl("http://www.app-portal.example/HybridH5/");
					}
					Log.v("what the hell","---"+appInfo.isIosOnekeyHidden());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onClick(View v) {
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	public void initView(View view){
		webView = (WebView) view.findViewById(R.id.webview);
		// The bridge is built before addJavascriptInterface because its getJs object is what page
		// scripts reach under the name "android".
		jsBridge=new WebJsBridge(navigationFragment, activity, webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// The view starts with an empty document, and a real page is loaded only by the request
		// callbacks or by dialog cancellation.
		webView.loadData("", "text/html", "UTF-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.addJavascriptInterface(jsBridge.getJs(), "android");
		//支持应用缓存
		 webView.getSettings().setAppCacheMaxSize(1024*1024*8);
	     // The app cache is capped at 1024*1024*8 = 8,388,608 bytes and stored under the
	     // activity's internal cache directory.
	     String appCachePath  = getActivity().getCacheDir().getAbsolutePath();
	    //设置是否允许访问文件
	     webView.getSettings().setAllowFileAccess(true);
	    //设置应用缓存
	     webView.getSettings().setAppCacheEnabled(true);
	    //实现知道cache的路径
	     webView.getSettings().setAppCachePath(appCachePath);

	 //设置是否允许数据库
	     webView.getSettings().setDatabaseEnabled(true);
		webAppShortName = AppsProjectInfo.getInstance(getActivity()).webAppShortName;

		// The client is set last, after all settings and the JS interface are in place.
		webView.setWebViewClient(new FragmentWebViewClient(this));
	}

	@Override
	public void onCancelLoadingDialog() {
		// Cancelling the loading dialog loads the same join page as a failed request.
		webView.loadUrl("http://www.app-portal.example/HybridH5/join.html");
	}


	
}
