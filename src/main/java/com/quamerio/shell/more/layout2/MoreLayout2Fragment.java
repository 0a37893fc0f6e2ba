/*
 * Shows a member centre as a local hybrid HTML page in a WebView, with the app id and current
 * login state passed in its query string, and pushes the fetched member's name and portrait into
 * that page through JavaScript. It also keeps the list of More tabs: dataSource comes from
 * AppsDataInfo minus the member tab, and fragmentNetMoreList comes from the launching intent minus
 * four fixed titles. When fragmentNetMoreList is non-empty it wins, and select, direct and
 * sendDirect open tabs by position in it through pushMore. Three HTTP requests share one pair of
 * listener callbacks, which tell them apart by the finished URL: fetch member (UserURL), login
 * (url) and update member (destUrl). onCreate must run before onCreateView, because it sets
 * mContext and the endpoints that every later step reads.
 */
package com.quamerio.shell.more.layout2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsMoreFragment;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.WebJsBridge;
import com.quamerio.base.lynx.car.LynxProductListLayout1CarFragment;
import com.quamerio.base.lynx.order.LynxProductListLayout1OrderFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.BitmapUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ImageUtils;
import com.quamerio.base.utilities.PhotoPathHolder;
import com.quamerio.base.utilities.SpUtil;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.CustomToast;
import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.base.vo.nh.MicroMallMemberVo;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment_ChangePassword;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment_UserInformation;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment_VipApplyJoinDetail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click, item-click, HTTP and loading-cancel listener at once. The photo flow goes
 * from selectPic to the camera or album, then onActivityResult and the upload helpers;
 * postPhotofile leaves the server's image URL in URLupload, and the update-member success branch
 * copies it onto mMemberVo.
 */
@SuppressLint("ValidFragment")
public class MoreLayout2Fragment extends AppsMoreFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, HttpRequestListener,
		LoadingCancelListener {

	/**
	 * Rebuilt on each onCreate as a copy of the home-page tab list from AppsDataInfo.
	 */
	protected List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
	public WebView mWebView;
	public Activity mContext;
	private WebJsBridge mWebViewUtil;
	private String webUrl;
	private CustomToast mToastView;
	private Resources resources;
	/**
	 * onActivityResult returns at once when resultCode equals this, which is the value of
	 * Activity.RESULT_CANCELED.
	 */
	private int NONE = 0;
	private final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * takePhoto launches the camera with getUniqueTag() * 10 plus this value, so tag 3 gives
	 * request code 31.
	 */
	private final int PHOTOHRAPH = 1;// 拍照
	private final int PHOTOGET = 2;// 选择图片
	private final String tempPath = "xinpu_temp.jpg";
	/**
	 * Set in onCreate to external storage, then the package name, then "photos"; takePhoto creates
	 * the directory on demand.
	 */
	private String MROOT_DIR = null;
	private String MROOT_DIR_BG = null;
	private final int REFLEASHVIEW = 1;
	// 头像图片数据的最大长度
	private final int MAX_IMAGEDATA_LEN = 500000;
	private final String WEBURL_HOST = "file:///android_asset/HybridH5/myCenter1.html";
	/**
	 * Login request, created on first postData and reused after that.
	 */
	HttpRequest request;
	/**
	 * Member-fetch request, created lazily by initData and reused on every refresh.
	 */
	private HttpRequest Userrequest;
	/**
	 * Rebuilt by each initData call; the HTTP callbacks compare the finished URL against it to
	 * pick the member-fetch branch.
	 */
	private String UserURL;
	/**
	 * A new dialog is made on every onCreateView, so the network callbacks can dismiss it only
	 * after a view exists.
	 */
	public LoadingDialog loginDialog;
	private ArrayList<AppsFragmentInfo> dataSource = new ArrayList<AppsFragmentInfo>();
	/**
	 * Keys are list positions as strings, e.g. "3". direct reuses an entry it finds, and select
	 * overwrites it.
	 */
	private Map<String, AppsFragment> fragmentMap = new HashMap<String, AppsFragment>();
	/**
	 * Read from the intent in onCreate and may be null; initView then filters it. Whenever it is
	 * non-empty it takes precedence over dataSource for position lookups.
	 */
	public List<AppsFragmentInfo> fragmentNetMoreList;
	private String appid;
	public int itemHeigth = 0;
	private View view;
	public boolean UnLogin = true;
	/**
	 * Lets onResume skip didAppare on the first resume, when the page has only just been loaded.
	 */
	private boolean firstOpen = true;
	boolean isClickRigister;
	private String ServerUrL;
	private String mUserPhoneLogin;
	private String mPasswordLogin;
	String url;
	String destUrl;
	/**
	 * Filled from the upload response's "url"; a successful member update writes it onto mMemberVo
	 * and then clears it.
	 */
	public String URLupload = null;
	public MicroMallMemberVo mMemberVo;
	public boolean isUPToMany = false;
	/**
	 * Handler bound to this fragment through ImagePathHandler.
	 */
	public final Handler mHandler = new ImagePathHandler(this);

	/**
	 * No-argument form, used when the fragment is recreated without a root activity.
	 */
	public MoreLayout2Fragment() {
		super();
	}

	public MoreLayout2Fragment(AppsFragmentActivity rootActivity, int customLayout) {
		super(rootActivity, customLayout);
		// Makes this fragment its own navigation host, so pushNext calls stack screens on top of
		// it.
		this.navigationFragment = this;
	}

	@Override
	public void onStop() {

		if (mWebViewUtil != null) {
			// The bridge is told the page left the screen before the framework stops the fragment.
			mWebViewUtil.didDisappare();
		}
		super.onStop();

	}

	/**
	 * Runs once per inflated view, because onCreateView reuses the view. The login flag put into
	 * the URL is therefore fixed when the view is first built; e.g. appid "42" while logged in
	 * gives "...?appId=42&isAppPublish=true&isAppLogin=true".
	 */
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	public void initView(View view) {
		mWebView = (WebView) view.findViewById(R.id.webview);
		// The bridge gets this fragment's navigation host, the activity and the WebView, so page
		// calls can push screens and read the tab list.
		mWebViewUtil = new WebJsBridge(navigationFragment, mContext, mWebView);
		mWebViewUtil.setDataSource(dataSource);
		appid = AppsProjectInfo.getInstance(getActivity()).appID;
		Log.v("appid2", appid);
		if (AppUtils.isLogin(mContext)) {
			webUrl = "file:///android_asset/HybridH5/myCenter1.html?" + "appId="+appid+""+ "&isAppPublish="+"true"+""+ "&isAppLogin=true";
		}else{
			webUrl = "file:///android_asset/HybridH5/myCenter1.html?" + "appId="+appid+""+ "&isAppPublish="+"true"+""+ "&isAppLogin=false";
		}
		mWebView.loadUrl(webUrl);
		mWebView.setWebViewClient(new PageFinishedClient(this));
		mToastView = new CustomToast(mContext);
		mToastView.setDuration(500);
		mToastView.setGravity(Gravity.CENTER, 0, 0);
		// Rebuilds dataSource again so the bridge sees the current More tabs.
		getDataSource();
		// Keeps list order and drops only the entries with one of the four fixed titles, so
		// positions shift: if entry 1 of 3 is dropped, the old entry 2 becomes 1. Every entry must
		// have a non-null title.
		if (fragmentNetMoreList != null && fragmentNetMoreList.size() > 0) {
			List<AppsFragmentInfo> newfragmentList = new ArrayList<AppsFragmentInfo>();
			for (int i = 0; i < fragmentNetMoreList.size(); i++) {
				Log.v("-----------", fragmentNetMoreList.get(i).getClassName());
				Log.v("-----------", fragmentNetMoreList.get(i).getTitle());
				if (!(fragmentNetMoreList.get(i).getTitle().equals("PC配置")
						|| fragmentNetMoreList.get(i).getTitle().equals("应用描述")
						|| fragmentNetMoreList.get(i).getTitle()
								.equals("信息中心") || fragmentNetMoreList.get(i)
						.getTitle().equals("会员中心"))) {
					newfragmentList.add(fragmentNetMoreList.get(i));
				}
			}

			fragmentNetMoreList = newfragmentList;
		}
	}

	/**
	 * Hands the URL to whatever activity handles ACTION_VIEW; startActivity throws
	 * ActivityNotFoundException if none does.
	 */
	public void OpenUrl(String BuyUrl) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(BuyUrl);
		intent.setData(content_url);
		startActivity(intent);
	}

	// 事件发生时执行函数
	@Override
	public void onClick(View v) {

	}

	/**
	 * Opens the tab at a position in listedTabs(). A fragment already pushed for this position is
	 * reactivated instead of pushed again, and unlike select there is no logged-out redirect
	 * check.
	 */
	public void direct(int position) {

		AppsFragmentInfo appsFragmentInfo = null;
		if (fragmentNetMoreList != null && fragmentNetMoreList.size() != 0) {
			appsFragmentInfo = fragmentNetMoreList.get(position);
		} else {
			appsFragmentInfo = dataSource.get(position);
		}
		String className = appsFragmentInfo.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", appsFragmentInfo.getClassName());
		bundle.putString("customizedTabId", appsFragmentInfo.getCustomizeTabId());
		bundle.putString("sysTabName", appsFragmentInfo.getSysTabName());
		bundle.putString("homePage", appsFragmentInfo.getHomePage());
		bundle.putString("title", appsFragmentInfo.getTitle());
		bundle.putInt("index", 0);
		// The tab's system name must be non-null; Flexi-Form tabs also get the jumptoList flag.
		if (appsFragmentInfo.getSysTabName().equals("Flexi-Form"))
			bundle.putString("jumptoList", "jumptoList");
		AppsFragment fragmentMore = fragmentMap.get("" + position);
		if (fragmentMore != null) {
			fragmentMore.selfShouldBeActive();
		} else {

			fragmentMore = super.pushMore(className, true, bundle);
			fragmentMap.put("" + position, fragmentMore);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("-------------", "onCreate");
		firstOpen = true;
		mContext = getActivity();
		if (AppUtils.isLogin(mContext)) {
			UnLogin = false;
		} else {
			UnLogin = true;
		}

		// The camera photo directory, which must exist before takePhoto can write into it.
		MROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + mContext.getPackageName() + File.separator
				+ "photos";
		getDataSource();
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		// Login endpoint; postData posts here, and the callbacks treat any URL that is neither
		// UserURL nor destUrl as a login response.
		url = new StringBuffer().append(ServerUrL)
				.append("/wc_mg/tabs_memberLogin.action").toString();
		destUrl = AppsDataInfo.getInstance(mContext).getServer()
				+ "/wc_mg/tabs_updateMember.action";
		fragmentList.clear();
		List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(
				getActivity()).getHomePageTabList();

		fragmentList.addAll(homePageTabList);
		if (AppUtils.isLogin(mContext)) {
			initData();
		}
		// Null when the intent has no such extra, and then listedTabs() falls back to dataSource.
		fragmentNetMoreList = mContext.getIntent().getParcelableArrayListExtra(
				"fragmentList");
		// mWebViewUtil is only non-null here when a view from an earlier initView still exists.
		if (mWebViewUtil != null) {
			mWebViewUtil.setDataSource(dataSource);
		}

	}

	/**
	 * Asks the server for the logged-in member. The response arrives in the UserURL branch of
	 * httpRequestDidFinish, which fills mMemberVo and updates the page.
	 */
	public void initData() {

		if (Userrequest == null) {
			Userrequest = new HttpRequest(mContext);
		}
		Map<String, String> params = new HashMap<String, String>();
		// An empty customizetabId is sent when there is no about-merchant tab info.
		params
				.put(
						"customizetabId",
						AppUtils.getAboutMerchantFragmentInfo(mContext) != null ? AppUtils
								.getAboutMerchantFragmentInfo(mContext)
								.getCustomizeTabId()
								: "");
		Log.d("zxw", "login CustomizeTabId()" + fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "vzmappcallback");
		// memberId comes from the login config written on a successful login; it is null if none
		// was stored.
		params.put("memberId", (String) ConfigStore.readConfig(mContext,
				"MicroMallloginFile", "memberId", null, ConfigStore.TYPE_STRING));
		UserURL = new StringBuffer().append(ServerUrL)
				.append("/wc_mg/tabs_getMember.action").toString();
		Userrequest.post(this, UserURL, params);
	}

	/**
	 * Pushes a VZHBWebView showing a fixed coupon page, passed under the "url" argument.
	 */
	private void my_coupon() {
		String myCouponUrl = "http://www.mall.example/HybridH5/myCoupon.html";
		Bundle myCouponBundle = new Bundle();
		myCouponBundle.putSerializable("url", myCouponUrl);
		VZHBWebView myCouponFragment = new VZHBWebView();
		myCouponFragment.setArguments(myCouponBundle);
		navigationFragment.pushNext(myCouponFragment, true);
	}

	/**
	 * Same as my_coupon but with the group-buy page.
	 */
	private void my_pintuan() {
		String myGroupUrl = "http://www.mall.example/HybridH5/myGroup.html";
		Bundle myGroupBundle = new Bundle();
		myGroupBundle.putSerializable("url", myGroupUrl);
		VZHBWebView myGroupFragment = new VZHBWebView();
		myGroupFragment.setArguments(myGroupBundle);
		navigationFragment.pushNext(myGroupFragment, true);

	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String destUrl) {
		onCancelLoadingDialog();
		if (destUrl.equals(UserURL)) {
		} else if (destUrl.equals(url)) {
			mToastView.setToastTitle(resources
					.getString(R.string.login_faile));
			mToastView.setToastTextView(false);
			mToastView.show();
		} else {
			createDialog(mContext.getResources().getString(
					R.string.sumbit_faile));
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String destUrl,
			String result) {
		// The dialog is dismissed even for an empty result, which is then ignored entirely.
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(result)) {
			if (destUrl.equals(UserURL)) {
				JSONObject jsonObject = AppUtils.subStringToJSONObject(result);
				Log.i("ggmorlayout2", "UserURL---responseData" + result);
				try {
					// If parsing throws, mMemberVo keeps its earlier value, and the page is still
					// refreshed from that value.
					mMemberVo = MicroMallMemberVo.createFromJSON(jsonObject);
					mWebViewUtil.setMemberVo(mMemberVo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mMemberVo != null) {
					showUserInformation();
				}

			} else if(destUrl.equals(this.destUrl)){
				boolean isSucess = false;
				String msg=null;
				if (!TextUtils.isEmpty(result)) {

						try {
							// Takes the text from the first "{" up to, but not including, the last
							// character. For cb({"status":1}) this gives {"status":1}. With no
							// "{", substring throws and the result counts as a failure.
							int start = result.indexOf("{");
							String subString = result.substring(start, result.length() - 1);
							JSONObject jsonObject=new JSONObject(subString);
							isSucess = jsonObject.getInt("status") == 1 ? true : false;
							msg = jsonObject.has("reason") ? jsonObject.getString("reason")
									: null;
						} catch (Exception e) {
							// an unreadable response counts as a failed submit
						}


				}

				// Counts as success only when status is 1.
				if (isSucess) {
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.sumbit_sucess), Toast.LENGTH_SHORT).show();

					// Puts the new portrait on the member and refreshes the page. The shared photo
					// paths and URLupload are then cleared so the next upload starts empty.
					if(mMemberVo!=null&&!TextUtils.isEmpty(URLupload)){
						mMemberVo.setHeadPortrait(URLupload);
						showUserInformation();

					}

					PhotoPathHolder.cameraPath = null;
					PhotoPathHolder.uploadPath = null;
					URLupload = null;

				} else if (!TextUtils.isEmpty(msg)) {
					createDialog(msg);
				} else {
					createDialog(mContext.getResources().getString(
							R.string.sumbit_faile));
				}

			} else {

				try {
					// Expects exactly five characters before the JSON and one after it; e.g.
					// abcd({"status":1}) drops "abcd(" and ")".
					int start = 5;
					String subString = result.substring(start,result.length() - 1);
					JSONObject jsonObject = new JSONObject(subString);
					int status = jsonObject.getInt("status");
					String id = jsonObject.has("id") ? jsonObject
							.getString("id") : null;
					String type = jsonObject.has("type") ? jsonObject
							.getString("type") : null;
					String activated = jsonObject.has("activated") ? jsonObject
							.getString("activated") : null;
					String cardNo = jsonObject.has("cardNo") ? jsonObject
							.getString("cardNo") : null;
					String msg = jsonObject.has("reason") ? jsonObject
							.getString("reason") : null;
					String userName = jsonObject.has("userName") ? jsonObject
							.getString("userName") : null;

					// setLogin must come before the IsLogin save, which stores what
					// AppUtils.isLogin reads back. memberId must be saved before initData, which
					// reads it to fetch the member.
					if (status == 1) {
						AppUtils.setLogin(true, mContext);
						ConfigStore.saveConfig(mContext,
								"MicroMallloginFile", "cardNo",
								cardNo, ConfigStore.TYPE_STRING, true);
						ConfigStore.saveConfig(mContext,
								"MicroMallloginFile", "memberId", id,
								ConfigStore.TYPE_STRING, true);
						Log.i("cx", "memberId--login" + id);
						ConfigStore.saveConfig(mContext,
								"MicroMallloginFile", "loginName",
								mUserPhoneLogin, ConfigStore.TYPE_STRING, true);
						ConfigStore.saveConfig(mContext,
								"MicroMallloginFile",
								"savemUsername", userName, ConfigStore.TYPE_STRING, true);

						ConfigStore.saveConfig(mContext,
								"MicroMallloginFile", "password",
								mPasswordLogin, ConfigStore.TYPE_STRING, true);
						ConfigStore.saveConfig(mContext,
								"MicroMallloginFile", "IsLogin",
								AppUtils.isLogin(mContext), ConfigStore.TYPE_BOOLEAN, true);
						ConfigStore.saveConfig(mContext,
								"MicroMallloginFile", "type", type,
								ConfigStore.TYPE_STRING, true);
						ConfigStore.saveConfig(mContext,
								"MicroMallloginFile", "activated",
								activated, ConfigStore.TYPE_STRING, true);
						mToastView.setToastTitle(resources
								.getString(R.string.login_success));
						mToastView.setToastTextView(true);
						mToastView.show();
						// A stored true flag hides the navigation bar after login; the default is
						// false.
						boolean  iosOnekeyHidden=(Boolean) SpUtil.getDataToSp(mContext,
								"iosOnekeyHidden", false);
						if(iosOnekeyHidden){
							super.showNavigationBar(false);
						}

						onCancelLoadingDialog();
						// Fetches the just-logged-in member so the page shows its name and
						// portrait.
						initData();
					} else {
						if (!TextUtils.isEmpty(msg)) {
							mToastView.setToastTitle(msg);
							mToastView.setToastTextView(false);
							mToastView.show();
						} else {
							mToastView.setToastTitle(resources
									.getString(R.string.login_faile));
							mToastView.setToastTextView(false);
							mToastView.show();
						}
					}
				} catch (JSONException e) {
					// Only a JSONException is handled here, and it shows the generic login-failed
					// toast.
					mToastView.setToastTitle(resources
							.getString(R.string.login_faile));
					mToastView.setToastTextView(false);
					mToastView.show();
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Cached for the HTTP callbacks, which read it without checking for null.
		resources = mContext.getResources();
		Log.v("-------------", "onCreateView");
		// The view is inflated once and reused. On a later call it is detached from its old parent
		// first, because a view can have only one parent.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_more_layout2, container,
					false);
			initView(view);
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		// Recreated on every call with this fragment as cancel listener.
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		return view;
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}


	/**
	 * Copies the More tabs from AppsDataInfo into dataSource, without the member-layout tab. The
	 * local list hides the field of the same name, which this method leaves alone.
	 */
	public void getDataSource() {
		dataSource.clear();
		List<AppsFragmentInfo> fragmentNetMoreList = AppsDataInfo.getInstance(mContext)
				.getMoreTabList();
		Log.v("AppsFragmentInfo0000000", "" + fragmentNetMoreList.size());
		boolean has = false;
		int indexflag = 0;
		// 去掉会员

		for (int i = 0; i < fragmentNetMoreList.size(); i++) {
			Log.v("AppsFragmentInfo33333", ""
					+ fragmentNetMoreList.get(i).getTitle());
			if (fragmentNetMoreList
					.get(i)
					.getClassName()
					.equals(
							"com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment")) {
				Log.v("AppsFragmentInfo11111", "tttttttttttttttttt");
				has = true;
				// Only the last matching index is kept, so with matches at 1 and 4 only entry 4 is
				// removed.
				indexflag = i;
			}
		}
		if (has)
			fragmentNetMoreList.remove(indexflag);
		Log.v("AppsFragmentInfo22222222", "" + fragmentNetMoreList.size());
		dataSource.addAll(fragmentNetMoreList);
	}

	/**
	 * Returns the first index whose class name matches, or 0 when none does, which cannot be told
	 * apart from a match at 0. fragmentNetMoreList must be non-null.
	 */
	private int indexOfClass(String className) {
		int out = 0;
		for (int i = 0; i < fragmentNetMoreList.size(); i++) {
			Log.v("12222222", fragmentNetMoreList.get(i).getTitle());
			if (fragmentNetMoreList.get(i).getClassName().equals(className)) {
				out = i;
				break;
			}
		}
		return out;
	}

	// 选择item 单击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		select(position);
	}

	public void takePhoto() {// 拍照获取图片
		// Needs an SD card. The target file is made up front and its path is kept in
		// PhotoPathHolder.cameraPath, because with EXTRA_OUTPUT set the camera writes to the file
		// and the result may carry no data.
		if (BitmapUtils.isHasSdcard()) {
			try {
				File dir = new File(MROOT_DIR);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File file = new File(dir, ImageUtils.createPhotoName());
				PhotoPathHolder.cameraPath = file.getAbsolutePath();
				Uri imageUri = Uri.fromFile(file);
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				// A getUniqueTag() that is not numeric throws NumberFormatException, which the
				// catch below logs, and the camera is not started.
				final int REQUEST_CODE = Integer.parseInt(getUniqueTag()) * 10
						+ PHOTOHRAPH; // 请求码
				// When the activity is nested in a parent, the parent starts the camera so the
				// result goes back through it.
				if (mContext.getParent() == null) {
					mContext.startActivityForResult(intent, REQUEST_CODE);
				} else {
					mContext.getParent().startActivityForResult(intent,
							REQUEST_CODE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(mContext, R.string.no_sdcard, Toast.LENGTH_LONG)
					.show();
		}
	}

	private void selectPic() {// 选择照片操作处理
		// Item 1 is the album and item 2 is the camera; PickImageDialogListener handles the
		// choice.
		ItemsDialog itemsDialog = new ItemsDialog(mContext);
		itemsDialog.show();
		itemsDialog.setDialogItems1Message(mContext.getResources().getString(
				R.string.albums));
		itemsDialog.setDialogItems2Message(mContext.getResources().getString(
				R.string.camera));
		itemsDialog
				.setDialogItemsBtClickinterfaceListen(new PickImageDialogListener(
						this, itemsDialog));
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		try {
			if (resultCode == NONE) {
				return;
			}
			if (requestCode == PHOTOHRAPH) {
				if (resultCode == Activity.RESULT_OK) {
					// Cleared first so a path from an earlier pick is never uploaded by mistake.
					PhotoPathHolder.uploadPath = null;
					String photoPath = PhotoPathHolder.cameraPath;
					if (!TextUtils.isEmpty(photoPath)) {
						PhotoPathHolder.uploadPath = photoPath;
						if (!TextUtils.isEmpty(PhotoPathHolder.uploadPath)) {
							new UploadImageTask(this,
									mContext).execute();
						}
					} else {
						// A missing camera path shows the failure dialog and returns before super
						// is called.
						ButtonDialog dialog = new ButtonDialog(mContext, 1);
						dialog.show();
						dialog.setDialogMessage(R.string.operation_faile);
						dialog.setDialogLeftButText(R.string.sure);
						dialog.setDialogBtClickinterfaceListen(new CancelDialogListener(
								this, dialog));
						return;
					}
				}
			}

			if (requestCode == PHOTOGET) {
				// Without result data there is no image Uri to read, so a toast is shown and
				// processing stops.
				if (data == null) {
					Toast.makeText(mContext, "data null", Toast.LENGTH_LONG).show();
					return;
				}
				PhotoPathHolder.uploadPath = null;
				Uri uri = data.getData();
				String imagePath = uri.getPath();
				new ImagePathThread(this, imagePath, uri).start();
			}
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
			ButtonDialog dialog = new ButtonDialog(mContext, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.operation_faile);
			dialog.setDialogBtClickinterfaceListen(new CancelDialogListener(
					this, dialog));
		}
	};

	/**
	 * One-button dialog whose listener closes it.
	 */
	private void createDialog(String text) {
		ButtonDialog dialog = new ButtonDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(text);
		dialog.setDialogBtClickinterfaceListen(new CancelDialogListener(this,
				dialog));
	}

	// 弹出退出登录的对话框
	private void loginOut() {
		// Two-button logout confirmation; LogoutDialogListener handles both buttons.
		ButtonDialog dialog = new ButtonDialog(mContext, 2);
		dialog.show();
		dialog.setDialogMessage(mContext.getResources().getString(
				R.string.is_logout));
		dialog.setDialogLeftButText(R.string.sure);// 确定
		dialog.setDialogRightButText(R.string.quit);// 退出
		dialog.setDialogBtClickinterfaceListen(new LogoutDialogListener(this,
				dialog));
	}

	private void postData(String phone, String password) {
		try {
			// Kept so the login success branch can store them after the server accepts them.
			mUserPhoneLogin = phone;
			mPasswordLogin = password;
			if (request == null) {
				request = new HttpRequest(mContext);
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("projectId", AppsProjectInfo.getInstance(mContext).appID);
			params.put("userName", mUserPhoneLogin);
			params.put("password", mPasswordLogin);
			params.put("token", (String) ConfigStore.readConfig(mContext,
						"tokenFile", "token", null, ConfigStore.TYPE_STRING));
			if (loginDialog != null) {
				loginDialog.show(AppUtils2.getString(mContext,
						R.string.Verification));
			}
			// The response is routed to the login branch of httpRequestDidFinish, because the URL
			// matches neither UserURL nor destUrl.
			request.post(this, url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a member update to destUrl and leaves out any empty field. It returns true whatever
	 * happens; the outcome arrives later in httpRequestDidFinish.
	 */
	public final boolean postPeoPleImageData(String surname, String headPortrait) {
		Map<String, String> params = new HashMap<String, String>();

		params.put("jsoncallback", "?");
		if(!TextUtils.isEmpty(headPortrait)){
			params.put("headPortrait", headPortrait);
		}
		if (!TextUtils.isEmpty(surname))
			params.put("surname", surname);

		params.put("memberId", (String) ConfigStore.readConfig(mContext,
				"MicroMallloginFile", "memberId", null, ConfigStore.TYPE_STRING));
		try {
			// A null loginDialog throws here, the catch logs it, and no request is sent.
			if (!loginDialog.isShowing()) {
				loginDialog.show(AppUtils2.getString(mContext,
						R.string.sumbiting));
			}
			HttpRequest request = new HttpRequest(mContext);
			request.post(this, destUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Uploads the file synchronously on the calling thread and returns the server's boolean
	 * status, so it must not run on the main thread. An empty path returns false before any
	 * network call.
	 */
	public final boolean postPhotofile(String filePath) {// 提交头像处理
		boolean sucess = false;

		String token=(String) ConfigStore.readConfig(mContext,
				"tokenFile", "token",
				null, ConfigStore.TYPE_STRING);
		StringBuffer buffer = new StringBuffer();
		String url = AppsDataInfo.getInstance(mContext).getServer()
				+ "/wc_mg/imageUpload_uploadImage.action";
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			multipartEntity.addPart("appId",
					new StringBody(AppsProjectInfo.getInstance(mContext).appID));
			multipartEntity.addPart("token", new StringBody(token));
		} catch (Exception e) {
			e.printStackTrace();
		}

		JSONObject jsonObject;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// Returning inside the try still runs the finally block, so the client is always shut
			// down.
			if (TextUtils.isEmpty(filePath))
				return sucess;
			else {
				File file = new File(filePath);
				// A missing file sends the request without a file part.
				if (file.exists()) {
					multipartEntity.addPart("file",
							new FileBody(file));
				}
			}
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(multipartEntity);
			InputStream in = httpClient.execute(httpPost)
					.getEntity().getContent();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in));
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
			String result = buffer.toString();
			if (TextUtils.isEmpty(result)) {
				return false;
			}
			// The upload response is parsed as plain JSON with no callback wrapper.
			jsonObject = new JSONObject(result);
			// Cleared before the status is read, so a failed or unreadable response leaves
			// URLupload null.
			URLupload = null;
			sucess = jsonObject.getBoolean("status");
			if (jsonObject.has("url")) {
				URLupload = jsonObject.getString("url");
			}
		} catch (Exception e) {
			sucess = false;
			e.printStackTrace();
			return sucess;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		// a missing "msg" keeps the upload status already read
		try {
			String msg = jsonObject.getString("msg");
			if (!sucess && !TextUtils.isEmpty(msg)) {
				// Only this exact failure message sets the flag.
				if (msg.equals("image upload too many")) {
					isUPToMany = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sucess;
	}

	@Override
	public void onResume() {
		// The member is fetched again on every resume while logged in, so the page picks up
		// changes made in pushed screens.
		super.onResume();
		super.setTitle(fragmentInfo.getTitle());
		Log.v("-------------", "onResume");
		if (firstOpen) {
			firstOpen = false;
		} else {
			if (mWebViewUtil != null) {
				mWebViewUtil.didAppare();
			}
		}
		if (AppUtils.isLogin(mContext)) {
			initData();
		}
	}

	@Override
	public void select(int position) {
		AppsFragmentInfo appsFragmentInfo = null;

		if (fragmentNetMoreList != null && fragmentNetMoreList.size() != 0) {
			appsFragmentInfo = fragmentNetMoreList.get(position);
		} else {
			appsFragmentInfo = dataSource.get(position);
		}

		String className = appsFragmentInfo.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", appsFragmentInfo.getClassName());
		bundle.putString("customizedTabId", appsFragmentInfo
				.getCustomizeTabId());
		bundle.putString("sysTabName", appsFragmentInfo.getSysTabName());
		bundle.putString("homePage", appsFragmentInfo.getHomePage());
		bundle.putString("title", appsFragmentInfo.getTitle());
		bundle.putInt("index", 0);
		if (appsFragmentInfo.getSysTabName().equals("Flexi-Form"))
			bundle.putString("jumptoList", "jumptoList");

		if (appsFragmentInfo != null) {

			if (AppUtils.LogOutJumpToMember(mContext, appsFragmentInfo)) {
				return;
			}
		}
		AppsFragment fragmentMore = super.pushMore(className, true, bundle);
		fragmentMap.put("" + position, fragmentMore);
	}

	@Override
	public void sendDirect(String customizedTabId, boolean immediate) {
		List<AppsFragmentInfo> tabs = listedTabs();
		if (immediate) {

			for (int i = 0; i < tabs.size(); i++) {

				if (tabs.get(i).getCustomizeTabId().equals(
						customizedTabId)) {
					new Handler().postDelayed(new DirectTabRunnable(this, i), 200);

					break;
				}
			}
		} else {
			for (int i = 0; i < tabs.size(); i++) {
				if (tabs.get(i).getCustomizeTabId().equals(
						customizedTabId)) {
					new Handler().postDelayed(
							new SelectTabRunnable(this, i), 200);
					break;
				}
			}
		}
	}

	/** The list that select() and direct() read: the More list, else dataSource. */
	private List<AppsFragmentInfo> listedTabs() {
		return fragmentNetMoreList != null && fragmentNetMoreList.size() != 0 ? fragmentNetMoreList : dataSource;
	}

	/**
	 * Looks a tab up by title. An unknown title falls back to position 0, so the list must not be
	 * empty.
	 */
	public void select(String tabname) {
		int position = 0;
		List<AppsFragmentInfo> tabs = listedTabs();

		for (int i = 0; i < tabs.size(); i++) {
			if (tabname.equals(tabs.get(i).getTitle())) {
				position = i;
				break;
			}
		}
		AppsFragmentInfo appsFragmentInfo = null;
		if (fragmentNetMoreList != null && fragmentNetMoreList.size() != 0) {
			appsFragmentInfo = fragmentNetMoreList.get(position);
		} else {
			appsFragmentInfo = dataSource.get(position);
		}
		String className = appsFragmentInfo.getClassName();
		Log.v("className", className);
		Bundle bundle = new Bundle();
		bundle.putString("fragment", appsFragmentInfo.getClassName());
		bundle.putString("customizedTabId", appsFragmentInfo
				.getCustomizeTabId());
		bundle.putString("sysTabName", appsFragmentInfo.getSysTabName());
		bundle.putString("homePage", appsFragmentInfo.getHomePage());
		bundle.putString("title", appsFragmentInfo.getTitle());
		bundle.putInt("index", 0);
		if (appsFragmentInfo.getSysTabName().equals("Flexi-Form"))
			bundle.putString("jumptoList", "jumptoList");
		if (appsFragmentInfo != null) {

			if (AppUtils.LogOutJumpToMember(mContext, appsFragmentInfo)) {
				return;
			}

		}

		AppsFragment fragmentMore = super.pushMore(className, true, bundle);
		fragmentMap.put("" + position, fragmentMore);

	}

	@Override
	public void onLowMemory() {
		try {
			// Requests a garbage collection before the normal low-memory handling.
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onLowMemory();
	}

	/**
	 * With a member loaded, calls the join phone through ACTION_CALL, which needs the call-phone
	 * permission. Without a member it hands off to AppUtils.LoginMember.
	 */
	private void applyJoinClick() {
		if (mMemberVo != null) {
			if (TextUtils.isEmpty(mMemberVo.getJoinphone())) {
				Toast.makeText(mContext, "电话号码为空", Toast.LENGTH_SHORT).show();
				Log.v("applyJoinClick", "没进来了");
			} else {
				Log.v("applyJoinClick", "进来了");
				Intent intent = new Intent(
						"android.intent.action.CALL",
						Uri.parse("tel:" + mMemberVo.getJoinphone()));
				mContext.startActivity(intent);
			}

		} else {
			AppUtils.LoginMember(mContext);
		}
	}

	private void orderManngerClick() {
		LynxProductListLayout1OrderFragment fragment = new LynxProductListLayout1OrderFragment();
		navigationFragment.pushNext(fragment, true);
	}

	private void goToCar() {
		// mContext must be an AppsFragmentActivity.
		AppsFragment currentFragment=((AppsFragmentActivity) mContext).GetCurrentFragment();
		AppsFragmentInfo carInfo = null;
		boolean isExute = false;

		// A negative index means no cart fragment is on the current stack.
		int index= currentFragment.navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);

		if (index<0) {

			carInfo = new AppsFragmentInfo();// 购物车
			carInfo.setCustomizeTabId(currentFragment.fragmentInfo.getCustomizeTabId());
			carInfo.setSysTabName(currentFragment.fragmentInfo
										.getSysTabName());
			carInfo.setLayout(currentFragment.fragmentInfo.getLayout());
		} else {
			isExute = true;
		}

		if (isExute) {


			// An existing cart is reached by popping back to it rather than pushing a second one.
			currentFragment.navigationFragment.pop(index);
		} else {
			LynxProductListLayout1CarFragment fragmentCar = new LynxProductListLayout1CarFragment(currentFragment.navigationFragment,0);

			currentFragment.navigationFragment.pushNext(fragmentCar, true);
			// fragmentInfo is assigned after pushNext, so it is set on the fragment object once it
			// is already pushed.
			fragmentCar.fragmentInfo = carInfo;
		}

	}

	private void memberInformationClick() {// 个人资料
		// Does nothing until the member has been fetched. The pushed screen gets this tab's id,
		// system name and layout.
		if (mMemberVo != null) {
			AppsFragmentInfo fragment = new AppsFragmentInfo();
			fragment.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			fragment.setSysTabName(fragmentInfo.getSysTabName());
			fragment.setLayout(fragmentInfo.getLayout());
			MemberLayout1Fragment_UserInformation mUserInformation = new MemberLayout1Fragment_UserInformation();
			navigationFragment.pushNext(mUserInformation, true);
			mUserInformation.fragmentInfo = fragment;

		}
	}

	private void memberGoodClick() {
		if (mMemberVo != null) {

			MemberLayout1Fragment_VipApplyJoinDetail vipDetail = new MemberLayout1Fragment_VipApplyJoinDetail();

			Bundle bundle = new Bundle();
			// Only the score rule text is passed, under the key "mMemberVo".
			bundle.putString("mMemberVo", mMemberVo.getScoreRule());
			vipDetail.setArguments(bundle);
			navigationFragment.pushNext(vipDetail, true);

		} else {
			AppUtils.LoginMember(mContext);
		}
	}

	private void resetPsd() {
		// The password screen opens only once a member is loaded.
		if (mMemberVo != null) {
			MemberLayout1Fragment_ChangePassword changePassword = new MemberLayout1Fragment_ChangePassword();
			navigationFragment.pushNext(changePassword, true);
		}
	}

	/**
	 * Last name, portrait and combined text sent to the page; imgurl keeps its earlier value when
	 * the member has no portrait.
	 */
	public String name = "";
	public String imgurl = "";

	public String information = "";
	@SuppressLint("NewApi")
	private void showUserInformation() {
		if (mMemberVo != null) {
			if (mMemberVo != null  &&!TextUtils.isEmpty(mMemberVo.getHeadPortrait())) {

				imgurl =  mMemberVo.getHeadPortrait();
			}
			if (mMemberVo != null) {
				name = mMemberVo.getSurname();
				information = name + "," + imgurl;
				// the member data is passed as a quoted JS string literal
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					mWebView.loadUrl("javascript:updateUserInfoInAndroid(" + JSONObject.quote(information)
							+ ")");
				} else {

					mWebView.evaluateJavascript("javascript:updateUserInfoInAndroid(" + JSONObject.quote(information)
							+ ")", new NoOpValueCallback(this));
				}

			}
		}
	}

}
