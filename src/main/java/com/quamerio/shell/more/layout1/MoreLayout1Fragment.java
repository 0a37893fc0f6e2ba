/*
 * Hosts the member "More" page: a bundled HTML page in a WebView, bridged to Java through a JS
 * interface, plus the list of More tabs that are pushed as sub-fragments. onCreate works out the
 * server endpoints and the tab list, and fetches member data when the user is logged in.
 * httpRequestDidFinish sorts each reply by the URL it came from: member info, profile update, or
 * otherwise login. Member name and avatar go back to the page by calling a JS function. Avatar
 * changes run camera or album, then a multipart upload, then a profile update; the steps share
 * URLupload and the static PhotoPathHolder paths.
 */
package com.quamerio.shell.more.layout1;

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

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both HttpRequestListener callbacks use the request URL to tell apart replies from the
 * member-info, profile-update and login endpoints.
 */
@SuppressLint("ValidFragment")
public class MoreLayout1Fragment extends AppsMoreFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		HttpRequestListener, LoadingCancelListener {
	/**
	 * More tabs from AppsDataInfo, minus the member tab; select() and direct() read this list only
	 * when fragmentNetMoreList is null or empty.
	 */
	private ArrayList<AppsFragmentInfo> dataSource = new ArrayList<AppsFragmentInfo>();
	/**
	 * Keyed by list position as a string. direct() reuses a cached entry, and select() overwrites
	 * the entry for its position on every push.
	 */
	private Map<String, AppsFragment> fragmentMap = new HashMap<String, AppsFragment>();
	private Resources resources;
	public int itemHeigth = 0;
	private View view;
	private String appid;// 程序的id
	protected List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
	/**
	 * Login state at onCreate; onResume reloads the page when the user is logged in now but this
	 * was true at creation.
	 */
	boolean UnLogin = true;
	boolean isClickRigister;
	private final String IMAGE_UNSPECIFIED = "image/*";// 定义选择图片标识，用以选择图片
	/**
	 * Album request code, compared as-is in onActivityResult.
	 */
	private final int PHOTOGET = 2;
	/**
	 * Set in onCreate to <external storage>/<package name>/photos; takePhoto creates it on demand.
	 */
	private String MROOT_DIR = null;
	private String MROOT_DIR_BG = null;
	/**
	 * Camera request code, compared as-is in onActivityResult.
	 */
	private final int PHOTOHRAPH = 1;
	private final int REFLEASHVIEW = 1;// 刷新界面
	/**
	 * Equals the platform's cancelled result code; onActivityResult ignores results with this
	 * code, including the call to super.
	 */
	private int NONE = 0;
	private final int MAX_IMAGEDATA_LEN = 500000;// 上传图片时允许的最大的数据量
													// 500K以内
	private final String tempPath = "xinpu_temp.jpg"; // 自定义拍照的照片的存放
														// 文件名

	public MoreLayout1Fragment() {
		super();
	}

	/**
	 * Sets navigationFragment to this, so every pushNext/pushMore from this class stacks onto this
	 * fragment's own navigation.
	 */
	public MoreLayout1Fragment(AppsFragmentActivity context, int tag) {
		super(context, tag);
		navigationFragment = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		resources = mContext.getResources();
		// The view is inflated and initialised once, then reused. A view can have only one parent,
		// so a cached view is first detached from its old container; otherwise adding it again
		// would throw.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_more_layout2, container,
					false);
			initView(view);
		} else {
			if (view.getParent() != null) {
				ViewGroup parent = (ViewGroup) view.getParent();
				parent.removeView(view);
			}
		}
		// Made again on every view creation, with this as cancel listener, so
		// onCancelLoadingDialog can dismiss it.
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		return view;
	}

	/**
	 * Profile-update endpoint, set in onCreate; httpRequestDidFinish and httpRequestDidFail match
	 * replies against it.
	 */
	String destUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("-------------", "di2ge");
		mContext = getActivity();
		// Snapshot used by onResume to notice a login that happened after creation.
		if (AppUtils.isLogin(mContext)) {
			UnLogin = false;
		} else {
			UnLogin = true;
		}
		MROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + mContext.getPackageName() + File.separator
				+ "photos";
		// Runs before initView creates mWebViewUtil, so the null check below skips the bridge on
		// the first creation.
		getDataSource();
		serverUrl = AppsDataInfo.getInstance(mContext).getServer();
		// Login endpoint. httpRequestDidFail compares against it to show the login-failure toast
		// and not the submit-failure dialog.
		url = new StringBuffer().append(serverUrl)// 电话登陆接口
				.append("/wc_mg/tabs_memberLogin.action").toString();
		destUrl = AppsDataInfo.getInstance(mContext).getServer()
				+ "/wc_mg/tabs_updateMember.action";
		fragmentList.clear();
		List<AppsFragmentInfo> fragmentInfos = AppsDataInfo.getInstance(
				getActivity()).getHomePageTabList();
		fragmentList.addAll(fragmentInfos);

		// Member data needs the stored memberId, so it is fetched only when logged in; onResume
		// repeats the fetch.
		if (AppUtils.isLogin(mContext)) {
			initData();
		}
		// Read from the host activity's intent and may be null; initView filters it after this.
		fragmentNetMoreList = mContext.getIntent()
				.getParcelableArrayListExtra("fragmentList");
		if (mWebViewUtil != null) {
			mWebViewUtil.setDataSource(dataSource);
		}

	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public void initView(View view) {
		mWebView = (WebView) view.findViewById(R.id.webview);
		mWebViewUtil = new WebJsBridge(navigationFragment, mContext, mWebView);
		mWebViewUtil.setDataSource(dataSource);
		// Lets the page's scripts call into MyCenterJsInterface under the name myCenter.
		mWebView.addJavascriptInterface(new MyCenterJsInterface(this), "myCenter");
		appid = AppsProjectInfo.getInstance(getActivity()).appID;
		Log.v("appid2", appid);
		// The page gets the login flag in its query string, so it can render a logged-in or
		// logged-out state from its first load.
		if (AppUtils.isLogin(mContext)) {
			webUrl = WEBURL_HOST + "?appId=" + appid
					+ "&isAppPublish=true&isAppLogin=true";
		} else {
			webUrl = WEBURL_HOST + "?appId=" + appid
					+ "&isAppPublish=true&isAppLogin=false";
		}
		mWebView.loadUrl(webUrl);
		mWebView.setWebViewClient(new MoreWebViewClient(this));
		mToastView = new CustomToast(mContext);
		mToastView.setDuration(500);
		mToastView.setGravity(Gravity.CENTER, 0, 0);
		getDataSource();
		// Removes entries with any of four fixed titles, so later positions index the filtered
		// list. Example: six entries, one titled as the member centre, leave five, and position 4
		// now means the old fifth or sixth entry.
		if (fragmentNetMoreList != null && fragmentNetMoreList.size() > 0) {

			List<AppsFragmentInfo> list = new ArrayList<AppsFragmentInfo>();
			for (int i = 0; i < fragmentNetMoreList.size(); i++) {
				Log.v("-----------", fragmentNetMoreList.get(i).getClassName());
				Log.v("-----------", fragmentNetMoreList.get(i).getTitle());
				if (!fragmentNetMoreList.get(i).getTitle().equals("PC配置")
						&& !fragmentNetMoreList.get(i).getTitle()
								.equals("应用描述")
						&& !fragmentNetMoreList.get(i).getTitle()
								.equals("信息中心")
						&& !fragmentNetMoreList.get(i).getTitle()
								.equals("会员中心")) {
					list.add(fragmentNetMoreList.get(i));
				}
			}
			fragmentNetMoreList = list;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		select(position);
	}

	/**
	 * Pushes the tab at position. When AppUtils.LogOutJumpToMember returns true, nothing is pushed
	 * and fragmentMap is left as it was.
	 */
	@Override
	public void select(int position) {
		AppsFragmentInfo data = null;
		if (fragmentNetMoreList != null && fragmentNetMoreList.size() != 0) {
			data = fragmentNetMoreList.get(position);
		} else {
			data = dataSource.get(position);
		}

		String className = data.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", data.getClassName());
		bundle.putString("customizedTabId", data.getCustomizeTabId());
		bundle.putString("sysTabName", data.getSysTabName());
		bundle.putString("homePage", data.getHomePage());
		bundle.putString("title", data.getTitle());
		bundle.putInt("index", 0);
		// Flexi-Form tabs get an extra jumptoList marker in their arguments.
		if (data.getSysTabName().equals("Flexi-Form")) {
			bundle.putString("jumptoList", "jumptoList");
		}
		if (data != null && AppUtils.LogOutJumpToMember(mContext, data)) {
		} else {
			AppsFragment fragment = super
					.pushMore(className, true, bundle);
			fragmentMap.put("" + position, fragment);
		}
	}

	/** The list that select() and direct() read: the More list, else dataSource. */
	private List<AppsFragmentInfo> listedTabs() {
		return fragmentNetMoreList != null && fragmentNetMoreList.size() != 0 ? fragmentNetMoreList : dataSource;
	}

	/**
	 * Linear search by title. An unmatched title keeps index 0, so the first listed tab opens.
	 */
	public void select(String title) {
		int index = 0;
		List<AppsFragmentInfo> tabs = listedTabs();
		for (int i = 0; i < tabs.size(); i++) {
			if (title.equals(tabs.get(i).getTitle())) {
				index = i;
				break;
			}
		}

		AppsFragmentInfo data = null;
		if (fragmentNetMoreList != null && fragmentNetMoreList.size() != 0) {
			data = fragmentNetMoreList.get(index);
		} else {
			data = dataSource.get(index);
		}
		String className = data.getClassName();
		Log.v("className", className);
		Bundle bundle = new Bundle();
		bundle.putString("fragment", data.getClassName());
		bundle.putString("customizedTabId", data.getCustomizeTabId());
		bundle.putString("sysTabName", data.getSysTabName());
		bundle.putString("homePage", data.getHomePage());
		bundle.putString("title", data.getTitle());
		bundle.putInt("index", 0);
		if (data.getSysTabName().equals("Flexi-Form")) {
			bundle.putString("jumptoList", "jumptoList");
		}
		if (data != null && AppUtils.LogOutJumpToMember(mContext, data)) {
		} else {
			AppsFragment fragment = super
					.pushMore(className, true, bundle);
			fragmentMap.put("" + index, fragment);
		}
	}

	/**
	 * 跳转到显示相关模块
	 * 
	 * @param position
	 */
	public void direct(int position) {
		AppsFragmentInfo info = null;
		if (fragmentNetMoreList != null && fragmentNetMoreList.size() != 0) {
			info = fragmentNetMoreList.get(position);
		} else {
			info = dataSource.get(position);
		}
		String className = info.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", info.getClassName());
		bundle.putString("customizedTabId", info.getCustomizeTabId());
		bundle.putString("sysTabName", info.getSysTabName());
		bundle.putString("homePage", info.getHomePage());
		bundle.putString("title", info.getTitle());
		bundle.putInt("index", 0);
		if (info.getSysTabName().equals("Flexi-Form")) {
			bundle.putString("jumptoList", "jumptoList");
		}
		AppsFragment fragment = fragmentMap.get("" + position);
		if (fragment != null) {
			fragment.selfShouldBeActive();
		} else {
			fragment = super.pushMore(className, true, bundle);
			fragmentMap.put("" + position, fragment);
		}
	}

	/**
	 * 跳转到浏览器访问界面
	 */
	public void OpenUrl(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

	/**
	 * Rebuilds dataSource from the More tab list, dropping the member fragment entry. memberIndex
	 * is overwritten on each match, so only the last match goes. Example: matches at 1 and 4
	 * remove only position 4.
	 */
	public void getDataSource() {
		dataSource.clear();
		List<AppsFragmentInfo> list = AppsDataInfo.getInstance(mContext)
				.getMoreTabList();
		Log.v("AppsFragmentInfo0000000", "" + list.size());
		int memberIndex = 0;
		boolean hasMember = false;
		for (int i = 0; i < list.size(); i++) {
			Log.v("AppsFragmentInfo33333", "" + list.get(i).getTitle());

			if (list.get(i)
					.getClassName()
					.equals("com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment")) {
				hasMember = true;
				memberIndex = i;
				Log.v("AppsFragmentInfo11111", "tttttttttttttttttt");
			}
		}
		if (hasMember)
			list.remove(memberIndex);
		Log.v("AppsFragmentInfo22222222", "" + list.size());
		dataSource.addAll(list);
	}

	protected LoadingDialog loginDialog;
	private WebJsBridge mWebViewUtil;

	/**
	 * Member-info failures are silent. Login failures show a toast, and every other failed request
	 * shows the submit-failure dialog.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String url) {
		onCancelLoadingDialog();
		if (!url.equals(userUrl)) {
			if (url.equals(this.url)) {
				mToastView.setToastTitle(resources
						.getString(R.string.login_faile));
				mToastView.setToastTextView(false);
				mToastView.show();
			} else {
				createDialog(mContext.getResources().getString(
						R.string.sumbit_faile));
			}
		}
	}

	Activity mContext;
	private String serverUrl;
	MicroMallMemberVo mMemberVo;

	String information = "";

	/**
	 * One-button dialog; MessageDialogListener handles the tap.
	 */
	private void createDialog(String message) {
		ButtonDialog dialog = new ButtonDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogBtClickinterfaceListen(new MessageDialogListener(
				this, dialog));
	}

	private HttpRequest userRequest;
	private String userUrl;
	private String mPasswordLogin;
	private String mUserPhoneLogin;
	private CustomToast mToastView;

	String name = "";
	String imgurl = "";

	/**
	 * Sends "name,avatarUrl" to the page's updateUserInfoInAndroid. imgurl keeps its earlier value
	 * when the new head portrait is empty.
	 */
	@SuppressLint("NewApi")
	private void showUserInformation() {
		if (mMemberVo != null) {
			if (!TextUtils.isEmpty(mMemberVo.getHeadPortrait())) {
				imgurl = mMemberVo.getHeadPortrait();
			}
			if (mMemberVo != null) {
				name = mMemberVo.getSurname();
				information = name + "," + imgurl;
				// 转义后放入 JS 字符串字面量
				String escaped = information.replace("\\", "\\\\")
						.replace("'", "\\'").replace("\n", "\\n")
						.replace("\r", "\\r");
				// evaluateJavascript exists only from KitKat on; older releases run the script
				// through a javascript: URL.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					mWebView.loadUrl("javascript:updateUserInfoInAndroid('"
							+ escaped + "')");
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					mWebView.evaluateJavascript(
							"javascript:updateUserInfoInAndroid('"
									+ escaped + "')",
							new UploadValueCallback(this));
				}
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url,
			String responseData) {
		String msg = null;
		onCancelLoadingDialog();
		// An empty reply is ignored for every endpoint once the loading dialog is dismissed.
		if (!TextUtils.isEmpty(responseData)) {
			if (url.equals(userUrl)) {
				JSONObject jsObject = AppUtils
						.subStringToJSONObject(responseData);
				Log.i("ggmorlayout2", "UserURL---responseData" + responseData);
				// If parsing throws, mMemberVo keeps its previous value, and that value is shown
				// again below.
				try {
					mMemberVo = MicroMallMemberVo.createFromJSON(jsObject);
					mWebViewUtil.setMemberVo(mMemberVo);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				if (mMemberVo != null) {
					showUserInformation();
				}
			} else if (url.equals(destUrl)) {
				boolean status = false;
				if (!TextUtils.isEmpty(responseData)) {
					try {
						// Keeps the text from the first "{" up to, but not including, the last
						// character, which drops the callback wrapper. Example: ?({"status":1})
						// becomes {"status":1}.
						responseData = responseData.substring(
								responseData.indexOf("{"),
								responseData.length() - 1);
						JSONObject jsonObject = new JSONObject(responseData);
						status = jsonObject.getInt("status") == 1 ? true : false;
						if (jsonObject.has("reason")) {
							msg = jsonObject.getString("reason");
						}
					} catch (Exception e) {
						status = false;
						msg = null;
					}
				}
				if (status) {

					Toast.makeText(mContext,
							mContext.getResources().getString(
									R.string.sumbit_sucess), Toast.LENGTH_SHORT).show();
					// A successful update applies the uploaded image URL, if any, as the new
					// avatar. The shared upload state is then cleared so the next update does not
					// reuse it.
					if (mMemberVo != null) {
						if (!TextUtils.isEmpty(URLupload)) {
							mMemberVo.setHeadPortrait(URLupload);
							showUserInformation();

						}
					}
					PhotoPathHolder.photoPath = null;
					PhotoPathHolder.uploadImagePath = null;
					URLupload = null;

				} else {
					if (!TextUtils.isEmpty(msg)) {
						createDialog(msg);
					} else {
						createDialog(mContext.getResources().getString(
								R.string.sumbit_faile));
					}
				}
			} else {
				// Any other URL is treated as the login reply.
				String memberId = null;
				boolean status;
				String type = null;
				String cardNo = null;
				try {
					// Drops the first five characters and the last one before parsing. A reply
					// that is not JSON after this falls into the JSONException branch and shows
					// the login-failure toast.
					responseData = responseData.substring(
							5, responseData.length() - 1);
					JSONObject jsonObject = new JSONObject(responseData);
					status = jsonObject.getInt("status") == 1 ? true : false;
					if (jsonObject.has("id")) {
						memberId = jsonObject.getString("id");
					}
					if (jsonObject.has("type")) {
						type = jsonObject.getString("type");
					}
					String activated = null;
					if (jsonObject.has("activated")) {
						activated = jsonObject.getString("activated");
					}
					if (jsonObject.has("cardNo")) {
						cardNo = jsonObject.getString("cardNo");
					}

					if (jsonObject.has("reason")) {
						msg = jsonObject.getString("reason");
					}
					String userName = null;
					if (jsonObject.has("userName")) {
						userName = jsonObject.getString("userName");
					}
					if (status) {
						// Must come before the IsLogin save below, which reads AppUtils.isLogin
						// and so stores true.
						AppUtils.setLogin(true, mContext);
						ConfigStore.saveConfig(mContext, "MicroMallloginFile",
								"cardNo", cardNo, ConfigStore.TYPE_STRING, true);
						ConfigStore
								.saveConfig(mContext, "MicroMallloginFile",
										"memberId", memberId,
										ConfigStore.TYPE_STRING, true);
						Log.i("cx", "memberId--login" + memberId);
						ConfigStore.saveConfig(mContext, "MicroMallloginFile",
								"loginName", mUserPhoneLogin,
								ConfigStore.TYPE_STRING, true);
						ConfigStore.saveConfig(mContext, "MicroMallloginFile",
								"savemUsername", userName,
								ConfigStore.TYPE_STRING, true);
						ConfigStore.saveConfig(mContext, "MicroMallloginFile",
								"password", mPasswordLogin,
								ConfigStore.TYPE_STRING, true);
						ConfigStore.saveConfig(mContext, "MicroMallloginFile",
								"IsLogin", AppUtils.isLogin(mContext),
								ConfigStore.TYPE_BOOLEAN, true);
						ConfigStore.saveConfig(mContext, "MicroMallloginFile",
								"type", type, ConfigStore.TYPE_STRING, true);
						ConfigStore.saveConfig(mContext, "MicroMallloginFile",
								"activated", activated,
								ConfigStore.TYPE_STRING, true);

						mToastView.setToastTitle(resources
								.getString(R.string.login_success));
						mToastView.setToastTextView(true);
						mToastView.show();
						if ((Boolean) SpUtil.getDataToSp(mContext,
								"iosOnekeyHidden", false)) {
							super.showNavigationBar(false);
						}
						onCancelLoadingDialog();
						// memberId was saved just above, so initData reads the fresh value when it
						// requests the member data.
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
					mToastView.setToastTitle(resources
							.getString(R.string.login_faile));
					mToastView.setToastTextView(false);
					mToastView.show();
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reuses one HttpRequest. userUrl is set before posting, so the reply can be matched to it.
	 * Until the first call userUrl is null, and no reply matches it.
	 */
	public void initData() {
		if (userRequest == null) {
			userRequest = new HttpRequest(mContext);
		}
		Map<String, String> params = new HashMap<String, String>();// 传递的参数列表
		// Sends an empty string when there is no about-merchant tab.
		params.put(
				"customizetabId",
				AppUtils.getAboutMerchantFragmentInfo(mContext) != null ? AppUtils
						.getAboutMerchantFragmentInfo(mContext)
						.getCustomizeTabId() : "");
		Log.d("zxw", "login CustomizeTabId()" + fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "vzmappcallback");
		params.put("memberId", (String) ConfigStore.readConfig(mContext,
				"MicroMallloginFile", "memberId", null,
				ConfigStore.TYPE_STRING));
		userUrl = new StringBuffer().append(serverUrl).append("/wc_mg/tabs_getMember.action").toString();
		userRequest.post(this, userUrl,params);
	}

	String url;

	WebView mWebView;
	private String webUrl;

	private final String WEBURL_HOST = "file:///android_asset/HybridH5/myCenter1.html";

	/** 跳转到购物车 */
	void goToCar() {
		AppsFragment as = ((AppsFragmentActivity) mContext)
				.GetCurrentFragment();
		int index = as.navigationFragment
				.fragmentIsExist(LynxProductListLayout1CarFragment.class);
		if (index < 0) {
			AppsFragmentInfo ffis = new AppsFragmentInfo();
			ffis.setCustomizeTabId(as.fragmentInfo.getCustomizeTabId());
			ffis.setSysTabName(as.fragmentInfo.getSysTabName());
			ffis.setLayout(as.fragmentInfo.getLayout());
			LynxProductListLayout1CarFragment nvf = new LynxProductListLayout1CarFragment(
					as.navigationFragment, 0);
			as.navigationFragment.pushNext(nvf, true);
			nvf.fragmentInfo = ffis;
		} else {
			as.navigationFragment.pop(index);
		}

	}

	/** 订单管理 */
	void orderManngerClick() {
		LynxProductListLayout1OrderFragment oFragment = new LynxProductListLayout1OrderFragment();
		navigationFragment.pushNext(oFragment, true);
	}

	/** 我的优惠券 */
	void my_coupon() {
		Bundle b = new Bundle();
		b.putSerializable("url",
				"http://www.mall.example/HybridH5/myCoupon.html");
		VZHBWebView wFragment = new VZHBWebView();
		wFragment.setArguments(b);
		navigationFragment.pushNext(wFragment, true);
	}

	/** 我的拼团 */
	void my_pintuan() {
		Bundle b = new Bundle();
		b.putSerializable("url",
				"http://www.mall.example/HybridH5/myGroup.html");
		VZHBWebView wFragment = new VZHBWebView();
		wFragment.setArguments(b);
		navigationFragment.pushNext(wFragment, true);
	}

	/** 修改密码 */
	void resetPsd() {
		// Does nothing until member data has loaded.
		if (mMemberVo != null) {
			MemberLayout1Fragment_ChangePassword oFragment = new MemberLayout1Fragment_ChangePassword();
			navigationFragment.pushNext(oFragment, true);
		}
	}

	/** 会员详情 */
	void memberGoodClick() {
		// Passes only the score-rule text, under the key mMemberVo. Without member data it calls
		// AppUtils.LoginMember.
		if (mMemberVo != null) {
			MemberLayout1Fragment_VipApplyJoinDetail oFragment = new MemberLayout1Fragment_VipApplyJoinDetail();
			Bundle b = new Bundle();
			b.putString("mMemberVo", mMemberVo.getScoreRule());

			oFragment.setArguments(b);
			navigationFragment.pushNext(oFragment, true);
		} else {
			AppUtils.LoginMember(mContext);
		}
	}

	/** 申请会员 */
	void applyJoinClick() {
		if (mMemberVo != null) {
			if (!TextUtils.isEmpty(mMemberVo.getJoinphone())) {
				Log.v("applyJoinClick", "进来了");
				// ACTION_CALL places the call directly and needs the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + mMemberVo.getJoinphone()));
				mContext.startActivity(intent);
			} else {
				Toast.makeText(mContext, "电话号码为空", Toast.LENGTH_SHORT).show();
				Log.v("applyJoinClick", "没进来了");
			}
		} else {
			AppUtils.LoginMember(mContext);
		}
	}

	/** 个人信息 */
	void memberInformationClick() {
		if (mMemberVo != null) {
			AppsFragmentInfo info = new AppsFragmentInfo();
			// The pushed fragment inherits this fragment's tab id, system name and layout.
			info.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			info.setSysTabName(fragmentInfo.getSysTabName());
			info.setLayout(fragmentInfo.getLayout());
			MemberLayout1Fragment_UserInformation oFragment = new MemberLayout1Fragment_UserInformation();
			navigationFragment.pushNext(oFragment, true);
			oFragment.fragmentInfo = info;
		}
	}

	/**
	 * Returns the first position in fragmentNetMoreList whose class name matches, or 0 when none
	 * does. So "not found" and "found at 0" give the same answer.
	 */
	private int indexOfClass(String className) {
		int position = 0;
		for (int i = 0; i < fragmentNetMoreList.size(); i++) {
			Log.v("12222222", fragmentNetMoreList.get(i).getTitle());

			if (fragmentNetMoreList.get(i).getClassName().equals(className)) {
				position = i;
				return position;
			}
		}
		return position;
	}

	/**
	 * Sends only non-empty fields, plus the stored memberId. The reply comes back asynchronously
	 * through the destUrl branch of httpRequestDidFinish. Returns true whether or not the post
	 * starts.
	 */
	final boolean postPeoPleImageData(String username, String headPortrait) {
		Map<String, String> params = new HashMap<String, String>();// 传递的参数列表
		params.put("jsoncallback", "?");
		if (!TextUtils.isEmpty(headPortrait)) {
			params.put("headPortrait", headPortrait);
		}
		if (!TextUtils.isEmpty(username)) {
			params.put("surname", username);
		}
		String memberId = (String) ConfigStore.readConfig(mContext,
				"MicroMallloginFile", "memberId", null,
				ConfigStore.TYPE_STRING);
		params.put("memberId", memberId);
		try {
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

	HttpRequest request;
	String URLupload = null;
	boolean isUPToMany = false;

	/**
	 * Blocking multipart upload of the avatar file, so it must run off the UI thread. It returns
	 * the server's status flag and leaves the returned image URL in URLupload for the later
	 * profile update.
	 */
	final boolean postPhotofile(String filePath) {
		String token = (String) ConfigStore.readConfig(mContext, "tokenFile",
				"token", null, ConfigStore.TYPE_STRING);

		boolean ret = false;
		StringBuffer sb = new StringBuffer();
		JSONObject result = null;
		String server = AppsDataInfo.getInstance(mContext).getServer()
				+ "/wc_mg/imageUpload_uploadImage.action";

		MultipartEntity mpEntity = new MultipartEntity();
		String appId = AppsProjectInfo.getInstance(mContext).appID;
		try {
			mpEntity.addPart("appId", new StringBody(appId));
			mpEntity.addPart("token", new StringBody(token));

		} catch (Exception e) {
			e.printStackTrace();
		}

		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// An empty path returns false before any request; the finally block still shuts down
			// the client.
			if (TextUtils.isEmpty(filePath)) {
				return ret;
			}
			File file = new File(filePath);
			// A missing file is not an error here: the request is sent with only appId and token.
			if (file.exists()) {
				FileBody cbFile = new FileBody(file);
				mpEntity.addPart("file", cbFile);
			}
			HttpPost httppost = new HttpPost(server);
			httppost.setEntity(mpEntity);
			org.apache.http.HttpResponse response = httpClient
					.execute(httppost);

			HttpEntity httpEntity = response.getEntity();
			InputStream is = httpEntity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}

			if (TextUtils.isEmpty(sb.toString())) {
				return false;
			}
			result = new JSONObject(sb.toString());
			URLupload = null;
			ret = result.getBoolean("status");
			if (result.has("url")) {
				URLupload = result.getString("url");
			}
			// A reply without msg only logs. An "image upload too many" refusal sets isUPToMany.
			try {
				String msg = result.getString("msg");
				if (!ret && !TextUtils.isEmpty(msg)) {
					if (msg.equals("image upload too many")) {
						isUPToMany = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			ret = false;
			e.printStackTrace();
		} finally {
			// Shuts down the connection manager on every exit path, including the early returns.
			httpClient.getConnectionManager().shutdown();
		}
		return ret;
	}

	/**
	 * Launches the camera to write into a new file under MROOT_DIR. The path is kept in
	 * PhotoPathHolder.photoPath because the camera writes to EXTRA_OUTPUT and onActivityResult
	 * reads the path from there.
	 */
	protected void takePhoto() {
		if (!BitmapUtils.isHasSdcard()) {
			Toast.makeText(mContext, R.string.no_sdcard, Toast.LENGTH_LONG)
					.show();
			return;
		}
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			File appf = new File(MROOT_DIR);
			if (!appf.exists()) {
				appf.mkdirs();
			}

			File out = new File(appf, ImageUtils.createPhotoName());
			PhotoPathHolder.photoPath = out.getAbsolutePath();
			Uri uri = Uri.fromFile(out);
			// 下面这句指定调用相机拍照后的照片存储的路径
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

			// Request code is the numeric tag times ten plus PHOTOHRAPH; tag "3" gives 31. A
			// non-numeric tag throws NumberFormatException, which the catch below logs.
			int index = Integer.parseInt(getUniqueTag()) * 10;
			int requestCode = index + PHOTOHRAPH;
			// An activity nested in a parent starts the camera through that parent.
			if (mContext.getParent() == null) {
				mContext.startActivityForResult(intent, requestCode);

			} else {
				mContext.getParent().startActivityForResult(intent, requestCode);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	// 更改头像
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (resultCode != NONE) {
				if (requestCode == this.PHOTOHRAPH) {
					if (resultCode == mContext.RESULT_OK) {
						PhotoPathHolder.uploadImagePath = null;
						if (!TextUtils.isEmpty(PhotoPathHolder.photoPath)) {
							PhotoPathHolder.uploadImagePath = PhotoPathHolder.photoPath;
							if (!TextUtils.isEmpty(PhotoPathHolder.uploadImagePath)) {
								new PhotoUploadTask(this, mContext).execute();
							}
						} else {

							ButtonDialog d = new ButtonDialog(this.mContext, 1);
							d.show();
							d.setDialogMessage(R.string.operation_faile);
							d.setDialogLeftButText(R.string.sure);
							d.setDialogBtClickinterfaceListen(new NoPhotoDialogListener(
									this, d));
							return;
						}
					}
				}
				if (requestCode == this.PHOTOGET) {
					if (data == null) {
						Toast.makeText(mContext, "data null", Toast.LENGTH_LONG)
								.show();
						return;
					}
					PhotoPathHolder.uploadImagePath = null;
					Uri selectImageUri = data.getData();
					String path = selectImageUri.getPath();
					new ImagePathThread(this, path, selectImageUri).start();
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {

			e.printStackTrace();
			ButtonDialog d = new ButtonDialog(this.mContext, 1);
			d.show();
			d.setDialogMessage(R.string.operation_faile);
			d.setDialogBtClickinterfaceListen(new ResultErrorDialogListener(this,
					d));
		}
	}

	/**
	 * Called by the dialog's cancel listener and at the start of every HTTP callback.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}

	// 退出登录
	void loginOut() {
		ButtonDialog dialog = new ButtonDialog(mContext, 2);
		dialog.show();
		dialog.setDialogMessage(mContext.getResources().getString(
				R.string.is_logout));
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new LogoutDialogListener(this,
				dialog));
	}

	/**
	 * Offers album or camera; PickPhotoListener handles the choice.
	 */
	void selectPic() {
		ItemsDialog dialog = new ItemsDialog(mContext);
		dialog.show();
		dialog.setDialogItems1Message(mContext.getResources().getString(
				R.string.albums));
		dialog.setDialogItems2Message(mContext.getResources().getString(
				R.string.camera));
		dialog.setDialogItemsBtClickinterfaceListen(new PickPhotoListener(this,
				dialog));
	}

	@Override
	@SuppressLint("NewApi")
	public void onResume() {
		super.onResume();
		super.setTitle(fragmentInfo.getTitle());
		Log.v("-------------", "111111111111111");
		if (AppUtils.isLogin(mContext)) {
			initData();
		}
		if (AppUtils.isLogin(mContext) && mWebView != null && UnLogin) {
			mWebView.post(new ReloadWebViewRunnable(this));
		}
	}

	/**
	 * Public and filtered in initView; when it is non-empty, it is the list that positions refer
	 * to.
	 */
	public List<AppsFragmentInfo> fragmentNetMoreList;

	/**
	 * Shared handler owned by ImageResultHandler, which holds a reference to this fragment.
	 */
	final Handler mHandler = new ImageResultHandler(this);

	@Override
	public void sendDirect(String customizeTabId, boolean goToOtherTab) {

		List<AppsFragmentInfo> tabs = listedTabs();
		if (goToOtherTab) {
			for (int i = 0; i < tabs.size(); i++) {
				if (tabs.get(i).getCustomizeTabId()
						.equals(customizeTabId)) {
					new Handler().postDelayed(
							new SelectTabRunnable(this, i), 200);
					break;
				}
			}
		} else {
			for (int i = 0; i < tabs.size(); i++) {
				if (tabs.get(i).getCustomizeTabId()
						.equals(customizeTabId)) {
					new Handler().postDelayed(
							new DirectRunnable(this, i), 200);
					break;
				}
			}
		}
	}

	@Override
	public void onLowMemory() {

		try {
			// Only asks the runtime to collect garbage before passing the event on to super.
			System.gc();
		} catch (Exception e) {

			e.printStackTrace();
		}
		super.onLowMemory();
	}

}
