/*
 * Connects an H5 page in an Android WebView to native screens, storage and system features. The
 * constructor configures the WebView and registers a JavaScriptBridge under the name "android".
 * Page calls reach the public handlers here as JSON text. Each handler parses its input, then
 * pushes a fragment onto rootFragment's stack, starts an intent, reads or writes the cart table or
 * key/value storage, or shows a dialog or toast. Replies go back through pastParamToJs as an
 * {"event": callback name, "result": {...}} envelope run on the UI thread. Calls share memberVo,
 * tabList, dataSource, title and the saved hbCallback.
 */
package com.quamerio.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.quamerio.base.database.DatabaseHelper;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.base.lynx.car.LynxProductListLayout1CarFragment;
import com.quamerio.base.lynx.post.LynxPhoto_Info_Post_TabLayout1MyPostsFragment;
import com.quamerio.base.lynx.product.LynxProductListLayoutSortFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.views.HybridDialog;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.vo.AppProjectJs;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.base.vo.nh.MicroMallMemberVo;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentDetailIormation;
import com.quamerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import com.quamerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import com.quamerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import com.quamerio.shell.tabs.about_merchant.layout5.About_MerchantLayout5Fragment;
import com.quamerio.shell.tabs.flexi_form.base.Flexi_Form_BaseShowFlexiForm_Fragment;
import com.quamerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1DetailFragment;
import com.quamerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1Fragment;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment_ChangePassword;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment_Collet;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment_UserInformation;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment_VipApplyJoinDetail;
import com.quamerio.shell.tabs.photo_info_tab_level2.layout2.Photo_Info_Tab_Level2Layout2DetailFragment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every handler swallows JSONException after printing it, so malformed or incomplete input from
 * the page ends that call silently with no reply.
 */
public final class WebJsBridge {
	public Context context;
	public WebView webView;
	public AppsFragmentInfo fragmentInfo;
	public ArrayList<AppsFragmentInfo> dataSource;
	public List<AppsFragmentInfo> tabList;
	/**
	 * Member data supplied through setMemberVo; while it is null, several navigateTo targets
	 * (member rights, bind phone, user info, join call) do nothing.
	 */
	public MicroMallMemberVo memberVo;
	/**
	 * Read only by putProjectInfoToJs, which sends nothing while this is null or lacks a non-empty
	 * "hbCallback" value; it is not assigned inside this class.
	 */
	public String projectParamJson;// 项目信息
	/**
	 * Callback name saved by avatarClick and startPay so a later native step can answer the page
	 * through getHbcallback.
	 */
	public String hbCallback;// 返回给H5的callback

	/**
	 * Updated by setPageTitle only when the page sends a "title" key.
	 */
	public String title;

	public AppsRootFragment rootFragment;

	/**
	 * rootFragment must be non-null, because fragmentInfo is copied from it immediately and every
	 * navigation pushes onto it.
	 */
	public WebJsBridge(AppsRootFragment mRootFragment, Context context,
			WebView webView) {
		this.rootFragment = mRootFragment;
		this.context = context;
		this.fragmentInfo = rootFragment.fragmentInfo;
		this.webView = webView;

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.loadData("", "text/html", "UTF-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);

		// The page reaches the bridge as window.android; getJs builds a fresh JavaScriptBridge
		// tied to this instance.
		webView.addJavascriptInterface(getJs(), "android");
		// Application cache limit of 1024 * 1024 * 8 = 8,388,608 bytes, stored under the app's
		// private cache directory set below.
		webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);

		String appCachePath = context.getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath(appCachePath);
		webView.getSettings().setDatabaseEnabled(true);
		// The tab list is read once here; select falls back to dataSource when this list is null
		// or empty.
		tabList = AppsDataInfo.getInstance(context).getAllTabList();
	}

	// JS接口
	public final JavaScriptBridge getJs() {
		// A new wrapper is returned on each call; all wrappers share this instance's state.
		return new JavaScriptBridge(WebJsBridge.this);
	}

	/**
	 * 入口参数
	 * 
	 * @param appinfojson
	 * @param dataJson2
	 */
	public final void putProjectInfoToJs(String appinfojson,String dataJson2) {
		// Builds the startup reply from four sources: the appinfojson argument, AppProjectJs data
		// JSON, the dataJson2 argument and AppProjectJs setting JSON. Only the listed keys are
		// copied into four sub-objects. JSONObject.get throws when a key is absent, so one missing
		// key drops the whole reply through the catch.
		if (projectParamJson != null) {
			JSONObject json = new JSONObject();
			JSONObject result = new JSONObject();
			JSONObject data = new JSONObject();
			JSONObject appInfoJson = new JSONObject();
			JSONObject dataInfoJson =new JSONObject();
			JSONObject minaInfoJson =new JSONObject();
			JSONObject projectInfoJson=new JSONObject();
			try {
				JSONObject jsonObject = new JSONObject(projectParamJson);
				// getString throws when "hbCallback" is missing, so nothing is sent in that case
				// either.
				String hbcallback = jsonObject.getString("hbCallback");
				if (!TextUtils.isEmpty(hbcallback)) {

					json.put("event", hbcallback);
					
					JSONObject appInfo=new JSONObject(appinfojson);
				
					appInfoJson.put("businessNewsHidden", appInfo.get("businessNewsHidden"));
					appInfoJson.put("headlineNewsHidden", appInfo.get("headlineNewsHidden"));
					appInfoJson.put("iosOnekeyHidden", appInfo.get("iosOnekeyHidden"));
					appInfoJson.put("moreButtonHidden", appInfo.get("moreButtonHidden"));
					appInfoJson.put("newsCenterHidden", appInfo.get("newsCenterHidden"));
					appInfoJson.put("productsHidden", appInfo.get("productsHidden"));
					appInfoJson.put("shangJiaEd", appInfo.get("shangJiaEd"));
					
					Log.v("appInfojson", appInfo.toString());
					
					// getInstance is called for its effect before the static getter is read; its
					// return value is discarded.
					AppProjectJs.getInstance(context);
					JSONObject dataJson =AppProjectJs.getDataJson();
					dataInfoJson.put("PCStatus",dataJson.get("PCStatus"));
					dataInfoJson.put("appId", dataJson.get("appId"));
					dataInfoJson.put("customizeTabsList", dataJson.get("customizeTabsList"));
					dataInfoJson.put("ext",dataJson.get("ext") );
					dataInfoJson.put("homePageLayout", dataJson.get("homePageLayout"));
					dataInfoJson.put("projectIcon",dataJson.get("projectIcon") );
					dataInfoJson.put("projectName",dataJson.get("projectName") );
					dataInfoJson.put("projectType",dataJson.get("projectType") );
					dataInfoJson.put("theme", dataJson.get("theme"));
					dataInfoJson.put("version",dataJson.get("version"));
					dataInfoJson.put("versionDesc", dataJson.get("versionDesc"));

					Log.v("dataJson", dataJson.toString());
					JSONObject minaInfo=new JSONObject(dataJson2);
					minaInfoJson.put("allHidden", minaInfo.get("allHidden"));
					minaInfoJson.put("homeOnekeyHidden", minaInfo.get("homeOnekeyHidden"));
					minaInfoJson.put("listNewsHidden", minaInfo.get("listNewsHidden"));
					minaInfoJson.put("minaTemplate", minaInfo.get("minaTemplate"));
					minaInfoJson.put("minaTemplateName", minaInfo.get("minaTemplateName"));
					minaInfoJson.put("miniAppId", minaInfo.get("miniAppId"));
					minaInfoJson.put("rollNewsHidden", minaInfo.get("rollNewsHidden"));
					minaInfoJson.put("showCategory", minaInfo.get("showCategory"));
					minaInfoJson.put("storeHidden", minaInfo.get("storeHidden"));
					minaInfoJson.put("subVersion", minaInfo.get("subVersion"));
					minaInfoJson.put("type", minaInfo.get("type"));
					minaInfoJson.put("videoHidden", minaInfo.get("videoHidden"));
					Log.v("minaInfojson", minaInfo.toString());
					AppProjectJs.getInstance(context);
					JSONObject  settingJson=AppProjectJs.getSettingJson();
					projectInfoJson.put("autoId", settingJson.get("autoId"));
					projectInfoJson.put("comUrl", settingJson.get("comUrl"));
					projectInfoJson.put("hasWxPay", settingJson.get("hasWxPay"));
					projectInfoJson.put("name", settingJson.get("name"));
					projectInfoJson.put("payUrl", settingJson.get("payUrl"));
					projectInfoJson.put("secret", "");
					projectInfoJson.put("wxAppId", settingJson.get("wxAppId"));

					// Resulting shape: {"event": cb, "result": {"data": {"appInfo", "dataInfo",
					// "minaInfo", "projectInfo"}, "msg": "1", "result": "1"}}.
					result.put("appInfo", appInfoJson);
					result.put("dataInfo", dataInfoJson);
					result.put("minaInfo", minaInfoJson);
					result.put("projectInfo", projectInfoJson);
					data.put("data", result);
					data.put("msg", "1");
					data.put("result", "1");
					json.put("result", data);
					pastParamToJs(json.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	// 有一个返回值---callback
	// 给h5返回参数
	@SuppressLint("NewApi")
	public final void pastParamToJs(final String param) {

		// JavaScript interface methods run on a WebView background thread, so the reply is posted
		// to the UI thread, where HbCallbackRunnable delivers it to the page.
		rootFragment.getActivity().runOnUiThread(new HbCallbackRunnable(this,param));
	}

	// 页面显示时通知H5
	@SuppressLint("NewApi")
	public final void didAppare() {
		// Lets the page know its screen became visible; the work runs on the UI thread like every
		// other reply.
		rootFragment.getActivity().runOnUiThread(new ViewDidAppearRunnable(this));
	}

	// 页面隐藏时通知H5
	@SuppressLint("NewApi")
	public final void didDisappare() {
		// Counterpart of didAppare, called when the screen is hidden.
		rootFragment.getActivity().runOnUiThread(new ViewDidDisappearRunnable(this));
	}

	// ---------项目相关(结束)-----------------

	/**
	 * 跳去原生
	 * 
	 * @param js_data
	 */
	public final void navigateTo(String js_data) {
		// Dispatches on the required "pageName" string; unknown names, and the names with empty
		// branches, do nothing.
		try {

			JSONObject jsonObject = new JSONObject(js_data);
			String pageName = jsonObject.getString("pageName").toString();
			String data = "";
			// This is a substring search over the serialized object. When it passes, getString
			// still needs a real "data" key, and a JSONException ends the whole call through the
			// outer catch.
			if (jsonObject.toString().contains("data")) {
				data = jsonObject.getString("data").toString();
			}
			if (pageName.equals("tab_product")) {
				// H5产品Tab
				VZMHBNavigateToProduct();

			} else if (pageName.equals("tab_store")) {
				// H5商铺Tab
				VZMHBNavigateToStore();

			} else if (pageName.equals("member_rights")) {
				// H5会员特权
				if (memberVo != null) {
					MemberLayout1Fragment_VipApplyJoinDetail memberApplyFragment = new MemberLayout1Fragment_VipApplyJoinDetail();
					Bundle bundle = new Bundle();
					// The member's score rule string is passed under the key "mMemberVo".
					bundle.putString("mMemberVo", memberVo.getScoreRule());
					memberApplyFragment.setArguments(bundle);
					rootFragment.pushNext(memberApplyFragment, true);
				}
			} else if (pageName.equals("member_bind_phone")) {
				// H5绑定手机号
				if (!AppUtils.isLogin(context)) {
					// When the user is not logged in, only the login flow starts; the requested
					// page is not opened afterwards.
					AppUtils.LoginMember(context);
				} else {
					if (memberVo != null) {
						MemberLayout1Fragment_ChangePassword changePwFragment = new MemberLayout1Fragment_ChangePassword();
						rootFragment.pushNext(changePwFragment, true);
					}
				}

			} else if (pageName.equals("member_login")) {
				// H5登陆
				if (!AppUtils.isLogin(context)) {
					AppUtils.LoginMember(context);
				} else {
					openUserInformation();
				}

			} else if (pageName.equals("my_cart")) {
				// H5购物车
				AppsFragment fragment = ((AppsFragmentActivity) context)
						.GetCurrentFragment();
				int exist = fragment.navigationFragment
						.fragmentIsExist(LynxProductListLayout1CarFragment.class);
				// fragmentIsExist gives a negative result when no cart page is on the stack.
				// Otherwise pop returns to that index instead of pushing a second cart, e.g. a
				// cart at index 2 leads to pop(2).
				if (exist < 0) {
					AppsFragmentInfo appinfo = new AppsFragmentInfo();
					appinfo.setCustomizeTabId(fragment.fragmentInfo
							.getCustomizeTabId());
					appinfo.setSysTabName(fragment.fragmentInfo
							.getSysTabName());
					appinfo.setLayout(fragment.fragmentInfo.getLayout());

					LynxProductListLayout1CarFragment fragment_car = new LynxProductListLayout1CarFragment(
							fragment.navigationFragment, 0);
					fragment.navigationFragment.pushNext(fragment_car, true);
					// fragmentInfo is assigned after the push, copying tab id, sys tab name and
					// layout from the current fragment.
					fragment_car.fragmentInfo = appinfo;
				} else {
					fragment.navigationFragment.pop(exist);
				}
			} else if (pageName.equals("my_collect")) {// 我的收藏
				// H5我的收藏
				if (!AppUtils.isLogin(context)) {
					AppUtils.LoginMember(context);
				} else {
					// The collect page gets a fresh AppsFragmentInfo holding this page's tab id,
					// sys tab name and layout, but not its title.
					AppsFragmentInfo appinfo = new AppsFragmentInfo();
					appinfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
					appinfo.setSysTabName(fragmentInfo.getSysTabName());
					appinfo.setLayout(fragmentInfo.getLayout());

					MemberLayout1Fragment_Collet fragment_collet = new MemberLayout1Fragment_Collet();
					rootFragment.pushNext(fragment_collet, true);
					fragment_collet.fragmentInfo = appinfo;
				}
			} else if (pageName.equals("my_customized")) {
				// H5我的定制服务
				openCustomizedService();
			} else if (pageName.equals("my_submit_order")) {
				// H5提交订单
			} else if (pageName.equals("my_info")) {
				// H5个人信息
				openUserInformation();

			} else if (pageName.equals("my_order")) {
				// H5我的订单
				myOrder();

			} else if (pageName.equals("my_supply")) {
				// My供求
				if (!AppUtils.isLogin(context)) {
					AppUtils.LoginMember(context);
				} else {
					LynxPhoto_Info_Post_TabLayout1MyPostsFragment my_supply = new LynxPhoto_Info_Post_TabLayout1MyPostsFragment();
					AppsFragmentInfo appinfo = new AppsFragmentInfo();
					appinfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
					appinfo.setTitle(fragmentInfo.getTitle());
					appinfo.setSysTabName(fragmentInfo.getSysTabName());
					appinfo.setLayout(fragmentInfo.getLayout());
					rootFragment.pushNext(my_supply, true);
					my_supply.fragmentInfo = appinfo;
				}
			} else if (pageName.equals("tab_product_list")) {
				// H5商品列表
				VZMHBNavigateToClassification(data);

			} else if (pageName.equals("tab_product_detail")) {
				// H5产品详情
				VZMHBNavigateToProductDetails(data);

			} else if (pageName.equals("tab_store_detail")) {
				// H5商铺详情
				VZMHBNavigateToStoreDetail(data);

			} else if (pageName.equals("tab_hp_search")) {
				VZMHBNavigateToSearch();

			} else if (pageName.equals("tab_share_qrcode")) {
				// H5分享
				select("com.quamerio.shell.tabs.share.layout1.ShareLayout1Fragment");

			} else if (pageName.equals("tab_customized_service")) {
				select("com.quamerio.shell.tabs.flexi_form.layout1.Flexi_FormLayout1Fragment");

			} else if (pageName.equals("tab_about_us")) {
				About_MerchantLayout5Fragment about_MerchantLayout5Fragment = new About_MerchantLayout5Fragment();
				rootFragment.pushNext(about_MerchantLayout5Fragment, true);

			} else if (pageName.equals("tab_contact_us")) {
				select("com.quamerio.shell.tabs.about_team.layout1.About_TeamLayout1Fragment");
			} else if (pageName.equals("tab_join_merchant")) {
				if (memberVo != null && !TextUtils.isEmpty(memberVo.getJoinphone())) {
					// ACTION_CALL places the call directly, while diallPhone uses ACTION_DIAL,
					// which only opens the dialer.
					Intent dialIntent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + memberVo.getJoinphone()));
					context.startActivity(dialIntent);
				}
			} else if (pageName.equals("tab_news_banner")) {
				select("com.quamerio.shell.tabs.photo_info_tab_level2.layout2.Photo_Info_Tab_Level2Layout2Fragment");
			} else if (pageName.equals("tab_news_banner_detail")) {
				try {
					// Here "data" is itself JSON text that needs an "id"; the title defaults to
					// "资讯" unless the text contains "title".
					JSONObject jsonObject2 = new JSONObject(data);
					String clickId = jsonObject2.getString("id");
					String title = "资讯";
					if (jsonObject2.toString().contains("title")) {
						title = jsonObject2.getString("title");
					}
					Home_PageLayaoutBaseLynxFragmentDetailIormation detailIormation = new Home_PageLayaoutBaseLynxFragmentDetailIormation(
							rootFragment, 0, clickId);
					Bundle bundle = new Bundle();
					bundle.putString("inforName", title);
					detailIormation.setArguments(bundle);
					rootFragment.pushNext(detailIormation, true);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (pageName.equals("tab_news_headmenu")) {
				select("com.quamerio.shell.tabs.photo_info_tab_level2.layout8.Photo_Info_Tab_Level2Layout8Fragment");
				
			} else if (pageName.equals("tab_news_headmenu_detail")) {
				try {
					JSONObject jsonObject2 = new JSONObject(data);
					String clickId = jsonObject2.getString("id");

					Bundle b = new Bundle();
					// The id is stored as a Serializable under "id" for the detail fragment.
					b.putSerializable("id", clickId);

					Photo_Info_Tab_Level2Layout2DetailFragment detailIormation = new Photo_Info_Tab_Level2Layout2DetailFragment(
							rootFragment, 0);
					detailIormation.setArguments(b);
					rootFragment.pushNext(detailIormation, true);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (pageName.equals("tab_forum")) {
				select("com.quamerio.shell.tabs.lynxforum.layout1.LynxforumLayout1Fragment");

			} else if (pageName.equals("tab_forum_article_detail")) {

			} else if (pageName.equals("tab_forum_cat_list")) {

			} else if (pageName.equals("tab_circle")) {// 圈子
				select("com.quamerio.shell.tabs.circle.layout1.CircleLayout1Fragment");
			} else if (pageName.equals("tab_supply")) {// 供求
				select("com.quamerio.shell.tabs.lynxphoto_info_post_tab.layout7.LynxPhoto_Info_Post_TabLayout7Fragment");
			} else if (pageName.equals("tab_qrcode_scanner")) {// 扫一扫
				VZMHBSetUpCamera();
			} else if (pageName.equals("tab_webview_outurl")) {// 第三方链接
				try {
					// The URL from "data" is opened with ACTION_VIEW, leaving the choice of
					// handling app to the system.
					JSONObject jsonObject2 = new JSONObject(data);
					String urlString = jsonObject2.getString("url");
					Log.v("urlString", urlString);
					Intent outerUrl = new Intent();
					outerUrl.setAction(Intent.ACTION_VIEW);
					outerUrl.setData(Uri.parse(urlString));
					context.startActivity(outerUrl);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (pageName.equals("hybrid")) {// H5页面
				try {
					JSONObject jsonObject2 = new JSONObject(data);
					String urlString = jsonObject2.getString("url");
					// Only URLs containing "myCoupon" are gated behind login; every other URL
					// opens at once in a VZHBWebView.
					if (urlString.contains("myCoupon")) {
						// H5登陆
						if (!AppUtils.isLogin(context)) {
							AppUtils.LoginMember(context);
						} else {
							openHybridPage(urlString);
						}
					} else {
						openHybridPage(urlString);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (pageName.equals("tab_video_gallery")) {// 视频
				select("com.quamerio.shell.tabs.video_gallery.layout1.Video_GalleryLayout1Fragment");
			} else if (pageName.equals("tab_lottery")) {// 抽奖
				select("com.quamerio.shell.tabs.roulette_lottery.layout1.Roulette_LotteryLayout1Fragment");
			} else if (pageName.equals("tab_convenience")) {// 便民信息
				select("com.quamerio.shell.tabs.lynxclink_web_info_tab.layout1.LynxcLink_Web_Info_TabLayout1Fragment");
			} else if (pageName.equals("tab_certification")) {// 名片，暂无

			} else if (pageName.equals("tab_feedback")) {// user_feedback反馈
				select("com.quamerio.shell.tabs.user_feedback.layout1.User_FeedbackLayout1Fragment");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * h5打电话
	 * 
	 * @param js_data
	 */
	public final void diallPhone(String js_data) {
		// Opens the dialer with "tel:" plus the required "phoneNum" value; without that key no
		// intent is started.
		try {

			JSONObject jsonObject = new JSONObject(js_data);
			String phone = jsonObject.getString("phoneNum");

			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + phone));
			context.startActivity(intent);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * h5从系统相机拿照片或从本地拿
	 * 
	 * @param js_data
	 */
	public final void avatarClick(String js_data) {

		// The callback name is saved before the login check, and a parse failure is caught here,
		// so the login check or picture selection still runs even when the JSON is bad.
		try {

			JSONObject jsonObject = new JSONObject(js_data);
			String callBackname = jsonObject.getString("hbCallback");
			setHbcallback(callBackname);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// H5登陆
		if (!AppUtils.isLogin(context)) {
			AppUtils.LoginMember(context);
		} else {
			AppUtils.selectPic(context, rootFragment);
		}
	}

	/**
	 * h5导航栏标题
	 * 
	 * @param js_data
	 */
	public final void setPageTitle(String js_data) {

		// The title is applied to the topmost pushed screen, or the root screen, through
		// pageFragment. A missing "title" clears the shown title but leaves this.title unchanged.
		try {

			JSONObject jsonObject = new JSONObject(js_data);
			if (jsonObject.has("title")) {
				String t = jsonObject.getString("title");
				setTitle(t);
				pageFragment().setTitle(t);
			} else {
				pageFragment().setTitle("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 购物车 save/get_list/delete/clear
	public final void pastShoppingCart(String js_data) {
		// "method" selects save, get_list, delete or clear. "value" carries a product JSON for
		// save and an id for delete. Only get_list replies to the page. Every query filters on
		// type 2, the type given to rows saved here, so cart rows of other types are never
		// touched.
		try {

			JSONObject jsonObject = new JSONObject(js_data);
			String hbcallback = "";
			if (jsonObject.has("hbCallback")) {
				hbcallback = jsonObject.getString("hbCallback");
			}
			String method;
			method = jsonObject.getString("method");
			String value;
			if (jsonObject.has("value")) {
				value = jsonObject.getString("value");
			} else {
				value = null;
			}

			// A new DatabaseHelper is created on each call and shared by the branches below.
			DatabaseHelper db = new DatabaseHelper(context);
			if (method.equals("save")) {
				Log.v("savesavesave", "savesavesave" + value);
				if (value != null) {
					JSONObject valueji = new JSONObject(value);
					// getInt throws when "price" is missing or not numeric, and that ends the save
					// before any row is built.
					Log.v("savesavesave",
							"savesavesave" + valueji.getInt("price"));

					ShoppingCart s = new ShoppingCart();
					s.setType(2);
					s.setAmount(1);

					if (valueji.has("id")) {
						// The row id is taken from the page only when supplied, so delete can
						// later match it, e.g. a save with id 7 and a delete with value "7".
						s.setId(valueji.getInt("id"));
					}

					s.setBranchInfoId(valueji.getString("factoryId"));
					s.setBranchName(valueji.getString("factoryName"));
					s.setImageUrl(valueji.getString("imageurl"));
					s.setModeId(valueji.getString("modelIds"));
					s.setPrice(valueji.getInt("price"));
					s.setProductCode(valueji.getString("productCode"));
					// The page's "quantity" is stored in the sizes field, and get_list maps it
					// back under the same key.
					s.setSizes(valueji.getString("quantity"));

					s.setRating(valueji.getString("rating"));
					s.setRecordId(valueji.getString("recordid"));
					List<String> child = new ArrayList<String>();

					// Both size names are required and are packed as a two-element JSON array
					// string into the discrible field, e.g. ["红","XL"]; get_list parses them back
					// out.
					child.add(valueji.getString("sizeName1"));
					child.add(valueji.getString("sizeName2"));

					String str = JSON.toJSONString(child);

					s.setDiscrible(str);
					s.setTitle(valueji.getString("title"));
					s.setUnit(valueji.getString("unit"));
					s.setCurrency(valueji.getString("currency"));
					int insert;
					try {
						// create returns the number of rows written, and the broadcast goes out
						// only when at least one was.
						insert = db.getOrdersDao().create(s);
						if (insert > 0) {
							SendBroast();
						}
						Log.v("insertCart", "" + insert);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			} else if (method.equals("get_list")) {

				try {
					Dao<ShoppingCart, Integer> dao = db.getOrdersDao();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("type", 2);
					ArrayList<ShoppingCart> orderInfo = (ArrayList<ShoppingCart>) dao
							.queryForFieldValues(map);

					JSONObject json = new JSONObject();
					JSONObject jsonobject = new JSONObject();
					JSONArray jarray = new JSONArray();

					// Each type-2 row becomes one array element using the same keys that save
					// reads, so the page gets back what it stored.
					for (int i = 0; i < orderInfo.size(); i++) {
						JSONObject jsonobject0 = new JSONObject();

						jsonobject0.put("id", orderInfo.get(i).getId());
						jsonobject0.put("amount", orderInfo.get(i).getAmount());
						jsonobject0.put("factoryId", orderInfo.get(i)
								.getBranchInfoId());
						jsonobject0.put("factoryName", orderInfo.get(i)
								.getBranchName());
						jsonobject0.put("imageurl", orderInfo.get(i)
								.getImageUrl());
						jsonobject0.put("modelIds", orderInfo.get(i).getModeId());
						jsonobject0.put("price", orderInfo.get(i).getPrice());
						jsonobject0.put("productCode", orderInfo.get(i)
								.getProductCode());
						jsonobject0
								.put("quantity", orderInfo.get(i).getSizes());
						jsonobject0.put("rating", orderInfo.get(i).getRating());
						jsonobject0.put("recordid", orderInfo.get(i)
								.getRecordId());

						List<String> discrible = (List<String>) JSON
								.parse(orderInfo.get(i).getDiscrible());
						String sizeName1 = "", sizeName2 = "";
						// A stored list of one name gives sizeName2 ""; two names fill both; an
						// empty list or more than two leaves both empty.
						if (discrible.size() > 0) {
							if (discrible.size() == 1) {
								sizeName1 = discrible.get(0);
								sizeName2 = "";
							} else if (discrible.size() == 2) {
								sizeName2 = discrible.get(1);

								sizeName1 = discrible.get(0);
							} else {
							}
						}

						jsonobject0.put("sizeName1", sizeName1);
						jsonobject0.put("sizeName2", sizeName2);
						jsonobject0.put("title", orderInfo.get(i).getTitle());
						// unit and currency are not read back from the row: the reply always
						// carries "" and 1 for them.
						jsonobject0.put("unit", "");
						jsonobject0.put("currency", 1);

						jarray.put(jsonobject0);
					}
					// The envelope is {"event": cb, "result": {"data": [...], "msg": "", "result":
					// "1"}}. The event is sent even when the page gave no callback, in which case
					// it stays "".
					json.put("event", hbcallback);
					jsonobject.put("data", jarray);
					jsonobject.put("msg", "");
					jsonobject.put("result", "1");
					json.put("result", jsonobject);
					Log.v("hbCallbackUserInfo getUserInfo", json.toString());
					pastParamToJs(json.toString());
				} catch (SQLException e) {
					e.printStackTrace();
				}

			} else if (method.equals("delete")) {
				// Deletes only the first type-2 row whose id equals the numeric value; when
				// nothing matches, nothing is deleted.
				if (!TextUtils.isEmpty(value)) {
					// 删除购物车中商品
					try {
						Dao<ShoppingCart, Integer> dao = db.getOrdersDao();
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("type", 2);
						ArrayList<ShoppingCart> orderInfo = (ArrayList<ShoppingCart>) dao
								.queryForFieldValues(map);
						int location = -1;
						for (int i = 0; i < orderInfo.size(); i++) {
							if (orderInfo.get(i).getId() == Integer
									.valueOf(value)) {

								location = i;
								Log.v("11111111", "" + i);
								break;
							}
						}
						Log.v("2222222 22222", "" + location);
						if (location >= 0) {
							dao.delete(orderInfo.get(location));
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}

				}

			} else if (method.equals("clear")) {
				// 清空购物车中商品

				try {
					Dao<ShoppingCart, Integer> dao = db.getOrdersDao();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("type", 2);
					ArrayList<ShoppingCart> orderInfo = (ArrayList<ShoppingCart>) dao
							.queryForFieldValues(map);
					// Removes every type-2 row in one call; an empty list leaves the table
					// unchanged.
					dao.delete(orderInfo);

				} catch (SQLException e) {
					e.printStackTrace();
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// H5登出
	public final void loginout(String js_data) {

		// Asks for confirmation in a two-button dialog. LogoutDialogListener receives the dialog
		// and the page's js_data and acts on the button the user picks.
		ButtonDialog dialog = new ButtonDialog(context, 2);
		dialog.show();
		dialog.setDialogMessage(context.getResources().getString(
				R.string.is_logout));
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog
				.setDialogBtClickinterfaceListen(new LogoutDialogListener(this,
						dialog, js_data));
	}

	// H5我的订单
	public final void myOrder() {

		// Opens the fixed order page in a new VZHBWebView, but only for a logged-in user.
		if (!AppUtils.isLogin(context)) {
			AppUtils.LoginMember(context);
		} else {
			final Bundle data =new Bundle();
			data.putSerializable("url",
					"http://www.hybrid-shop.example/HybridH5/myOrder.html");
			VZHBWebView webPage = new VZHBWebView();
			webPage.setArguments(data);
			rootFragment.pushNext(
					webPage, true);
		}
	}

	// H5拼团
	public final void myGroup() {
		// Same as myOrder for the group page, but without a login check.
		final Bundle data =new Bundle();
		data.putSerializable("url",
				"http://www.hybrid-shop.example/HybridH5/myGroup.html");
		VZHBWebView webPage = new VZHBWebView();
		webPage.setArguments(data);
		rootFragment.pushNext(
				webPage, true);
	}

	
	// --------------------------------工具方法--------------------------

	// 页面所在的屏幕：压栈打开的页面在栈顶，否则就是根屏幕
	private AppsFragment pageFragment() {
		// Returns the top of the activity's pushed stack, or rootFragment when nothing has been
		// pushed; the activity must be an AppsFragmentActivity.
		AppsFragment top = ((AppsFragmentActivity) rootFragment.getActivity()).topFragment();
		return top != null ? top : rootFragment;
	}

	public final void setMemberVo(MicroMallMemberVo memberVo) {
		this.memberVo = memberVo;
	}

	public final void setDataSource(ArrayList<AppsFragmentInfo> dataSource) {
		this.dataSource = dataSource;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}

	public final void SendBroast() {
		// The action name ends with this app's ID, so only receivers registered for that exact
		// action get the cart-changed notice.
		String action = "lynxproductCollect"
				+ AppsProjectInfo.getInstance(context).appID;
		Intent intent = new Intent(action);
		context.sendBroadcast(intent);
	}

	private void openHybridPage(String url) {

		final Bundle data =new Bundle();
		data.putSerializable("url", url);
		VZHBWebView webPage = new VZHBWebView();
		webPage.setArguments(data);
		rootFragment.pushNext(
				webPage, true);
	}

	private void openCustomizedService() {
		// Looks up the customize tab id of the first tab whose class is the flexi form layout.
		// When none matches, an empty id is passed.
		if (!AppUtils.isLogin(context)) {

			AppUtils.LoginMember(context);

		} else {

			String customizedTabId = "";
			for (int i = 0; i < tabList.size(); i++) {
				if (tabList
						.get(i)
						.getClassName()
						.equals("com.quamerio.shell.tabs.flexi_form.layout1.Flexi_FormLayout1Fragment")) {

					customizedTabId = tabList.get(i).getCustomizeTabId();
					break;
				}
			}

			Bundle bundle = new Bundle();
			bundle.putString("title", "定制服务");
			bundle.putString("customizeTabId", customizedTabId);

			Flexi_Form_BaseShowFlexiForm_Fragment flexi_form_BaseShowFl = new Flexi_Form_BaseShowFlexiForm_Fragment();
			rootFragment.pushNext(flexi_form_BaseShowFl, true);
			// Arguments are set after pushNext in this method, unlike the other pushes here.
			flexi_form_BaseShowFl.setArguments(bundle);

		}
	}

	private void openUserInformation() {
		// Does nothing while memberVo is null; otherwise it pushes the user information page with
		// this page's tab id, sys tab name and layout.
		if (memberVo != null) {
			AppsFragmentInfo appInfo = new AppsFragmentInfo();
			appInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			appInfo.setSysTabName(fragmentInfo.getSysTabName());
			appInfo.setLayout(fragmentInfo.getLayout());
			MemberLayout1Fragment_UserInformation memberInfoFragment = new MemberLayout1Fragment_UserInformation();
			rootFragment.pushNext(memberInfoFragment, true);
			memberInfoFragment.fragmentInfo = appInfo;
		}
	}

	public final void select(String className) {
		// the class is looked up in the list that the tab is taken from: the tab list, else the More list
		List<AppsFragmentInfo> tabs = tabList == null || tabList.size() == 0 ? dataSource : tabList;
		// n is the index of the first entry whose class name matches; when there is none, the
		// method returns without navigating.
		int n = -1;
		for (int i = 0; i < tabs.size(); i++) {
			if (className.equals(tabs.get(i).getClassName())) {
				n = i;
				break;
			}
		}
		if (n < 0) {
			return;
		}

		AppsFragmentInfo fragmentInfo2 = tabs.get(n);

		String fragment = fragmentInfo2.getClassName();
		Bundle arg = new Bundle();
		// The target fragment receives its class name, tab ids, home page and title, plus index 0.
		arg.putString("fragment", fragmentInfo2.getClassName());

		arg.putString("customizedTabId", fragmentInfo2.getCustomizeTabId());
		arg.putString("sysTabName", fragmentInfo2.getSysTabName());
		arg.putString("homePage", fragmentInfo2.getHomePage());
		arg.putString("title", fragmentInfo2.getTitle());

		arg.putInt("index", 0);
		// 冲Webview打开一个新的页面，带Push动画

		if (fragmentInfo2.getSysTabName().equals("Flexi-Form")) {
			arg.putString("jumptoList", "jumptoList");
		}

		// When AppUtils.LogOutJumpToMember returns true, nothing is pushed here; otherwise the tab
		// opens through rootFragment.pushMore.
		if (fragmentInfo2 != null
				&& AppUtils.LogOutJumpToMember(context, fragmentInfo2)) {

		} else {
			rootFragment.pushMore(fragment, true, arg);
		}
	}

	public final void VZMHBSetUpCamera() {
		SQScan_QRCodeLayout1Fragment qrcodeFragment = new SQScan_QRCodeLayout1Fragment();
		rootFragment.pushNext(qrcodeFragment, true);
	}

	public final void VZMHBNavigateToStoreDetail(String js_data) {

		try {

			// "id" is required and is passed to the merchant detail fragment, along with a copy of
			// this page's tab info.
			JSONObject jsonObject = new JSONObject(js_data);
			String id = jsonObject.getString("id");

			AppsFragmentInfo appInfo = new AppsFragmentInfo();
			appInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			appInfo.setTitle(fragmentInfo.getTitle());
			appInfo.setSysTabName(fragmentInfo.getSysTabName());
			appInfo.setLayout(fragmentInfo.getLayout());
			
			LynxAbout_MerchantLayout1DetailFragment detailFragment = new LynxAbout_MerchantLayout1DetailFragment(
					rootFragment, 0, id);
			rootFragment.pushNext(detailFragment, true);
			detailFragment.fragmentInfo = appInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void VZMHBNavigateToStore() {

		LynxAbout_MerchantLayout1Fragment aboutFragment = new LynxAbout_MerchantLayout1Fragment();
		rootFragment.pushNext(aboutFragment, true);
	}

	public final void VZMHBNavigateToSearch() {
		Home_PageLayoutBaseLynxSearchTextFragment searchFragment = new Home_PageLayoutBaseLynxSearchTextFragment();
		rootFragment.pushNext(searchFragment, true);
	}

	public final void VZMHBNavigateToProductDetails(String js_data) {

		try {
			JSONObject jsonObject = new JSONObject(js_data);
			// The productId is appended unencoded to the fixed detail page address, e.g. "42"
			// gives "...productDetail.html?productId=42", and the page opens in a VZHBWebView.
			String id = jsonObject.getString("productId");
			String url_result = "http://www.hybrid-shop.example/HybridH5/productDetail.html?productId="
					+ id;
			// 打开新页面

			Bundle data = new Bundle();
			data.putSerializable("url", url_result);
			VZHBWebView webPage = new VZHBWebView();
			webPage.setArguments(data);
			rootFragment.pushNext(
					webPage, true);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public final void VZMHBNavigateToProduct() {

		LynxProductListLayoutSortFragment indexfragment = new LynxProductListLayoutSortFragment();
		rootFragment.pushNext(indexfragment, true);

	}

	public final void VZMHBNavigateToClassification(String js_data) {
		try {
			// Both "code" and "title" are required. The list fragment gets them as categoryCode
			// and smallCategoryName, with fixed REGUST_TYPEs and fromMore flags.
			JSONObject jsonObject = new JSONObject(js_data);
			String code = jsonObject.getString("code");
			String title = jsonObject.getString("title");

			// 打开新页面
			Home_PageBaseLynxProductsListFragment secondcategoryaFragment = new Home_PageBaseLynxProductsListFragment();
			Bundle bundle = new Bundle();
			bundle.putString("REGUST_TYPEs", "1");
			bundle.putString("categoryCode", code);
			bundle.putString("fromMore", "fromMore");
			bundle.putString("smallCategoryName", title);
			secondcategoryaFragment.setArguments(bundle);
			rootFragment.pushNext(secondcategoryaFragment, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}



	/**
	 * 保存H5的callback名
	 * 
	 * @param callBackname
	 */
	public final void setHbcallback(String callBackname) {
		this.hbCallback = callBackname;

	}

	public final String getHbcallback() {
		return hbCallback;
	}

	public final void getSystemShare(String data) {

		try {

			JSONObject valueji = new JSONObject(data);

			// "link" and "title" must be present or the share is abandoned, but only content and
			// iconUrl are passed to AppUtils.share.
			String content = valueji.getString("content");
			String iconUrl = valueji.getString("iconUrl");
			valueji.getString("link");
			valueji.getString("title");

			AppUtils.share(context, content, Uri.parse(iconUrl));

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/* 获得H5的Storage */
	public final void getStorage(String data) {

		try {

			// Key/value storage: each value is kept per key through AppUtils.setStorge, and the
			// comma-joined list of known keys is kept through setStorgeKey. Keys therefore must
			// not contain commas. Missing "key", "value" or "hbCallback" default to empty strings.
			JSONObject jsonObject = new JSONObject(data);
			String method = jsonObject.getString("method");
			String key = "";
			String value = "";
			String hbCallBack = "";

			if (jsonObject.has("key")) {
				key = jsonObject.getString("key");
			}

			if (jsonObject.has("value")) {
				value = jsonObject.getString("value");
			}

			if (jsonObject.has("hbCallback")) {
				hbCallBack = jsonObject.getString("hbCallback");
			}

			if (method.equals("save")) {
				setStorageSave(key, value);

			} else if (method.equals("delete")) {
				setStorageDelect(key);
			} else if (method.equals("get")) {

				setStorageGet(hbCallBack, key);
			} else if (method.equals("clear")) {
				setStorageClear();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void setStorageClear() {
		// Blanks the value of every key in the comma-joined list; the list itself is left as it
		// was.
		String keys = AppUtils.getStorgeKey(context);

		if (!TextUtils.isEmpty(keys)) {
			if (keys.contains(",")) {

				String[] keyArray = keys.split(",");

				for (int i = 0; i < keyArray.length; i++) {
					AppUtils.setStorge(context, keyArray[i], "");
				}

			} else {

				AppUtils.setStorge(context, keys, "");

			}
		}

	}

	/**
	 * Removes key from the comma-joined list and blanks its value, e.g. "a,b,c" minus "b" gives
	 * "a,c", and "a,b" minus "a" gives "b". A single-entry list that equals key becomes "". The
	 * value is blanked even when key is not listed.
	 */
	public final void setStorageDelect(String key) {

		String values = AppUtils.getStorgeKey(context);

		if (!TextUtils.isEmpty(values)) {

			if (values.contains(",")) {

				int index = 0;
				boolean isExist = false;
				String[] keyArray = values.split(",");
				for (int i = 0; i < keyArray.length; i++) {

					// There is no break, so with repeated entries the last match is the one
					// removed.
					if (keyArray[i].equals(key)) {
						isExist = true;
						index = i;
					}

				}

				if (isExist) {

					List<String> list = new ArrayList<String>();
					for (int i = 0; i < keyArray.length; i++) {
						list.add(keyArray[i]);
					}

					list.remove(index);
					String[] keyArray2 = list.toArray(new String[1]);

					if (keyArray2.length == 1) {
						values = keyArray2[0];
					} else {
						for (int i = 0; i < keyArray2.length; i++) {
							if (i == 0) {
								values = keyArray2[0];
							} else {
								values = values + "," + keyArray2[i];
							}

						}
					}

				}

			} else if (values.equals(key)) {
				values = "";
			}

			AppUtils.setStorge(context, key, "");
			AppUtils.setStorgeKey(context, values);

		}

	}

	public final void setStorageGet(String hbCallBack, String key) {

		// Replies only when the page gave a callback, with {"event": cb, "result": {"data": value,
		// "result": "1"}}.
		if (!TextUtils.isEmpty(hbCallBack)) {
			JSONObject callBackobj = new JSONObject();
			JSONObject resultobj = new JSONObject();
			String value = AppUtils.getStorge(context, key);

			try {
				callBackobj.put("event", hbCallBack);
				resultobj.put("data", value);
				resultobj.put("result", "1");
				callBackobj.put("result", resultobj);
				pastParamToJs(callBackobj.toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public final void setStorageSave(String key, String value) {
		{

			// Adds key to the list only when it is absent, e.g. "" becomes "k", "a" plus "b"
			// becomes "a,b", and "a,b" plus "a" stays "a,b"; the value is written in every case.
			String values = AppUtils.getStorgeKey(context);
			;

			if (TextUtils.isEmpty(values)) {
				AppUtils.setStorge(context, key, value);
				values = key;
			} else if (values.contains(",")) {
				String[] keyArray = values.split(",");
				boolean isExit = false;
				for (int i = 0; i < keyArray.length; i++) {

					if (keyArray[i].equals(key)) {
						isExit = true;

						break;
					}

				}

				if (!isExit) {
					values = values + "," + key;
				}
			} else {
				if (!values.equals(key)) {
					values = values + "," + key;
				}

			}
			AppUtils.setStorge(context, key, value);

			AppUtils.setStorgeKey(context, values);

		}

	}

	/**
	 * H5的显示的土司
	 * 
	 * @param js_data
	 */
	public final void showToast(String js_data) {

		try {
			JSONObject jsonObject = new JSONObject(js_data);
			String msg_result;
			String status;

			// Both "msg" and "status" are required. default shows a plain toast, success and fail
			// show icon toasts, loading and dismiss open and close the progress dialog, and any
			// other status is ignored.
			msg_result = jsonObject.getString("msg");
			status = jsonObject.getString("status");

			if (status.equals("default")) {
				Toast.makeText(context, msg_result, Toast.LENGTH_SHORT).show();
			} else if (status.equals("success")) {
				AppUtils.showToast(context, msg_result, R.drawable.gou);
			} else if (status.equals("fail")) {

				AppUtils.showToast(context, msg_result, R.drawable.cha);
			} else if (status.equals("loading")) {

				AppUtils.showProcessDialog(context, msg_result);
			} else if (status.equals("dismiss")) {
				AppUtils.dismissProcessDialog();

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * H5显示系统弹窗
	 * 
	 * @param js_data
	 */
	public final void showDialog(String js_data) {
		try {

			JSONObject jsonObject = new JSONObject(js_data);

			// "buttons" must be JSON array text, and it is passed to HybridDialog with the
			// message. Each of the four button listeners carries the page's callback so the chosen
			// button can be reported.
			String msg = jsonObject.getString("msg");
			final String hbCallback = jsonObject.getString("hbCallback");
			String Buttons = jsonObject.getString("buttons");

			JSONArray jsonArray = new JSONArray(Buttons);

			Log.v("jsonArray", "" + jsonArray.length());
			final HybridDialog dialog = new HybridDialog(context);

			dialog.setTitle("提示");
			dialog.setDialogContents(msg, jsonArray);

			dialog.setNoOnclickListener(new AlertNoListener(this, dialog,
					hbCallback));
			dialog.setYesOnclickListener(new AlertYesListener(this, dialog,
					hbCallback));
			dialog.setThreeOnclickListener(new AlertNeutralListener(this,
					dialog, hbCallback));
			dialog.setFourOnclickListener(new AlertOtherListener(this, dialog,
					hbCallback));

			dialog.show();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the chosen button index as text, e.g. {"event": "cb", "result": {"data":
	 * {"buttonIndex": "1"}, "msg": "", "result": "1"}}.
	 */
	public final void alertCallback(String data, String buttonIndex) {
		JSONObject json = new JSONObject();
		JSONObject result = new JSONObject();
		JSONObject data2 = new JSONObject();
		try {
			json.put("event", data);
			data2.put("buttonIndex", buttonIndex);
			result.put("data", data2);
			result.put("msg", "");
			result.put("result", "1");
			json.put("result", result);
			pastParamToJs(json.toString());

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * H5返回经纬度
	 * 
	 * @param data
	 */
	public final void getGpsLocation(String data) {

		try {
			JSONObject jsonObject = new JSONObject(data);
			String hbcallback = jsonObject.getString("hbCallback");

			if (!TextUtils.isEmpty(hbcallback)) {
				// Reads the last cached coordinates from the "cache.data" config store rather than
				// requesting a fresh fix; absent values come back as "".
				String lat = (String) ConfigStore.readConfig(context, "cache.data", "UserLocationLatitude", "", ConfigStore.TYPE_STRING);
				String lon = (String) ConfigStore.readConfig(context, "cache.data", "UserLocationLongitude", "", ConfigStore.TYPE_STRING);

				JSONObject json = new JSONObject();
				JSONObject result = new JSONObject();
				JSONObject data2 = new JSONObject();

				json.put("event", hbcallback);
				data2.put("lat", lat);
				data2.put("lon", lon);

				result.put("data", data2);
				result.put("msg", "");
				result.put("result", "1");
				json.put("result", result);
				// "event":"$hbCallback",
				// "result":{
				// "data":{
				// "lat":"38.6122",
				// "lon":"14.71"
				// },
				// "msg":"",
				// "result":"1"
				// }
				pastParamToJs(json.toString());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Javascript的支付
	 * 
	 * @param data
	 */
	public final void startPay(String data) {

		try {

			JSONObject jsonObject = new JSONObject(data);

			// The callback is saved first, so it is kept for the pay step even if a later required
			// field is missing and parsing stops.
			setHbcallback(jsonObject.getString("hbCallback"));
			String orderInfo = jsonObject.getString("orderInfo");

			JSONObject jsonObject2 = new JSONObject(orderInfo);

			// "currency" must be present, but its value is not used.
			jsonObject2.getString("currency");

			String payType = "0";
			String ordersCode = "";

			// 支付类型 orderNO 订单支付 groupOrderNo 拼团 costOrderNO 0元商品

			String type = "order";

			// payType defaults to "0", and the order number defaults to "".
			if (jsonObject2.has("payType")) {

				payType = jsonObject2.getString("payType");
			}

			if (jsonObject2.has("orderNO")) {
				ordersCode = jsonObject2.getString("orderNO");

			}

			if (jsonObject2.has("groupOrderNo")) {

				// A non-empty groupOrderNo switches the type from "order" to "groupOrderNo"; an
				// empty one keeps "order".
				if (!TextUtils.isEmpty(jsonObject2.getString("groupOrderNo"))) {
					type = "groupOrderNo";
				}

			}

			String subject = jsonObject2.getString("subject");

			// "subject" and "totalFee" are required. totalFee is passed in the body position of
			// AppUtils.selectPayType together with this bridge.
			String body = jsonObject2.getString("totalFee");

			String memberId = "";

			if (jsonObject2.has("memberId")) {
				memberId = jsonObject2.getString("memberId");
			}

			Log.v("type", type);

			AppUtils.selectPayType(context, rootFragment, type, ordersCode,
					subject, body, this, payType, memberId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	
}
