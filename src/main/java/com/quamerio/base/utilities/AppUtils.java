/*
 * Static helpers shared across the app; most of them read or write small values through
 * ConfigStore under named files such as MicroMallloginFile, H5Storage and cache.data. The region
 * picker works as a chain: showProvinceCityPickerView stores its inputs in static fields and
 * messages pickerHandler, initPickerJsonData fills provinceList, cityList and districtList and
 * sends message 2 on the same handler, and pickerOptionPop reads those lists. Only one picker
 * request is held at a time. The dialog helpers build a ButtonDialog, ItemsDialog or grid Dialog
 * and attach a listener class that carries the follow-up.
 */
package com.quamerio.base.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.WebJsBridge;
import com.quamerio.base.pickerview.OptionsPickerView;
import com.quamerio.base.pickerview.TimePickerView;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.CustomToast;
import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App-wide helpers: server replies, login state, dialogs.
 */
public class AppUtils {

	/**
	 * The text inside a JSONP reply: "vzmappcallback({...})" gives "{...}". Text without
	 * parentheses is returned as it is.
	 */
	public static String subString(String result) {
		// null stays null, and subStringToJSONObject and subStringToJSONArray then fail to parse
		// it and return null.
		if (result == null) {
			return null;
		}
		// Uses the first '(' and the last ')', so parentheses inside the JSON survive; for
		// example, cb({"a":"(x)"}) gives {"a":"(x)"}.
		int start = result.indexOf('(');
		int end = result.lastIndexOf(')');
		// This also covers a ')' that comes before the '(', as in ")x(": the whole trimmed text is
		// returned.
		if (start < 0 || end <= start) {
			return result.trim();
		}
		return result.substring(start + 1, end).trim();
	}

	/** The JSON object of a JSONP reply, or null when it is not one. */
	public static JSONObject subStringToJSONObject(String result) {
		try {
			return new JSONObject(subString(result));
		} catch (Exception e) {
			return null;
		}
	}

	/** The JSON array of a JSONP reply, or null when it is not one. */
	public static JSONArray subStringToJSONArray(String result) {
		try {
			return new JSONArray(subString(result));
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isLogin(Context context) {
		// Gives false when nothing is stored yet.
		return (Boolean) ConfigStore.readConfig(context, "MicroMallloginFile", "IsLogin", false, ConfigStore.TYPE_BOOLEAN);
	}

	public static void setLogin(boolean login, Context context) {
		ConfigStore.saveConfig(context, "MicroMallloginFile", "IsLogin", login, ConfigStore.TYPE_BOOLEAN, true);
	}

	/**
	 * The developer's server choice on the splash screen: 118, 108 or production. The splash
	 * activity goes on once one is picked; back closes it.
	 */
	public static void showServerSwitchDialog(Context context) {
		ButtonDialog dialog = new ButtonDialog(context, 3);
		dialog.show();
		dialog.setDialogMessage(R.string.server_switch_message);
		dialog.setDialogOneButText(R.string.server_118);
		dialog.setDialogTwoButText(R.string.server_108);
		dialog.setDialogThreeButText(R.string.server_production);
		dialog.setDialogBtClickinterfaceListen(new ServerSwitchDialogListener(context, dialog));
	}

	/**
	 * Opens the login screen on top of the current tab's screens (context is the
	 * AppsFragmentActivity); once logged in it goes back to them.
	 */
	public static void LoginMember(Context context) {
		// The cast requires context to be an AppsFragmentActivity; any other Context throws
		// ClassCastException.
		AppsFragment current = ((AppsFragmentActivity) context).GetCurrentFragment();
		current.navigationFragment.pushNext(new MemberLayout1Fragment(), true);
	}

	/** the tabs that only a member may open: the member's own and the forms sent in their name */
	private static final List<String> MEMBER_TABS = Arrays.asList("Member", "CardNo", "Flexi-Form");

	/**
	 * A member-only tab while logged out: opens the login screen instead and returns true, so that
	 * the caller does not open the tab.
	 */
	public static boolean LogOutJumpToMember(Context context, AppsFragmentInfo fragmentInfo) {
		// Logged-in members and tabs outside MEMBER_TABS pass. For example, a logged-out tap on a
		// tab named "CardNo" opens login and returns true, while a tab with any other name returns
		// false.
		if (isLogin(context) || !MEMBER_TABS.contains(fragmentInfo.getSysTabName())) {
			return false;
		}
		LoginMember(context);
		return true;
	}

	// 省市区选择器：worker 线程读取地区数据，再由 pickerHandler 在主线程弹出
	public static Thread worker;

	/**
	 * These fields carry one picker request from showProvinceCityPickerView to initPickerJsonData
	 * and pickerOptionPop; a second request overwrites them.
	 */
	public static Context pickerContext;

	public static WebJsBridge pickerCallback;

	/**
	 * Index i of provinceList matches cityList.get(i) and districtList.get(i), because
	 * initPickerJsonData adds to all three in step.
	 */
	public static List<ProvinceBean> provinceList;

	public static List<List<String>> cityList;

	public static List<List<List<String>>> districtList;

	private static ThreadStartHandler pickerHandler;
	private static String pickerTitle;
	private static String pickerDefaultValue;
	/**
	 * The one HUD held open; showProcessDialog closes it before opening another.
	 */
	private static LoadingDialog processDialog;

	// H5的Storage：每个key的值在"H5Storage"里，以逗号连接的key列表在"H5StorageKey"里
	public static String getStorgeKey(Context context) {
		return (String) ConfigStore.readConfig(context, "H5StorageKey", "keys", "", ConfigStore.TYPE_STRING);
	}

	public static void setStorgeKey(Context context, String keys) {
		ConfigStore.saveConfig(context, "H5StorageKey", "keys", keys, ConfigStore.TYPE_STRING, true);
	}

	public static String getStorge(Context context, String key) {
		// Gives null for a key that was never set.
		return (String) ConfigStore.readConfig(context, "H5Storage", key, null, ConfigStore.TYPE_STRING);
	}

	public static void setStorge(Context context, String key, String value) {
		ConfigStore.saveConfig(context, "H5Storage", key, value, ConfigStore.TYPE_STRING, true);
	}

	/** A toast with an icon (R.drawable.gou for success, R.drawable.cha for failure) before the message. */
	public static void showToast(Context context, String message, int iconId) {
		CustomToast toast = new CustomToast(context);
		toast.setToastTitle(message);
		toast.getView().findViewById(R.id.show_toast_prompt).setBackgroundResource(iconId);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/** The progress HUD with the message; one at a time. */
	public static void showProcessDialog(Context context, String message) {
		dismissProcessDialog();
		processDialog = new LoadingDialog(context, R.style.LoadingDialog, null);
		processDialog.show(message);
	}

	public static void dismissProcessDialog() {
		if (processDialog != null && processDialog.isShowing()) {
			processDialog.dismiss();
		}
		// Cleared even when the HUD was already hidden, so a later dismiss does nothing.
		processDialog = null;
	}

	/** The system share sheet with the text and the picture's address. */
	public static void share(Context context, String content, Uri imageUri) {
		// EXTRA_TEXT and EXTRA_STREAM travel in one ACTION_SEND, and createChooser makes the
		// system ask for a target every time.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.navigation_share)));
	}

	/**
	 * Album or camera. The picture goes to the onActivityResult of the screen that gets it: the root
	 * fragment, or a VZHBWebView pushed on it, which hands it to its own page.
	 */
	public static void selectPic(Context context, AppsRootFragment fragment) {
		// The topmost screen decides who receives the picture; the cast requires an
		// AppsFragmentActivity.
		AppsFragment top = ((AppsFragmentActivity) fragment.getActivity()).topFragment();
		ItemsDialog dialog = new ItemsDialog(context);
		dialog.show();
		dialog.setDialogItems1Message(R.string.albums);
		dialog.setDialogItems2Message(R.string.camera);
		dialog.setDialogItemsBtClickinterfaceListen(new PhotoPickerDialogListener(dialog, context,
				top instanceof VZHBWebView ? (VZHBWebView) top : fragment));
	}

	/** The camera, writing to a new file whose path PhotoPathHolder keeps; request code tag*10+1. */
	public static void takePhoto(Context context, AppsRootFragment fragment) {
		// The folder is <external storage>/<package>/photos; mkdirs creates the whole chain when
		// it is missing and does nothing when it exists.
		File dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + File.separator + "photos");
		dir.mkdirs();
		File file = new File(dir, ImageUtils.createPhotoName());
		// Both holder fields get the same path, to be read when the camera result comes back.
		PhotoPathHolder.photoPath = file.getAbsolutePath();
		PhotoPathHolder.cameraPath = PhotoPathHolder.photoPath;
		Uri output = Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		// Given as ClipData too, so that the camera may write it and the file address reaches it as it is.
		intent.setClipData(ClipData.newRawUri("", output));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// getUniqueTag must be numeric text or parseInt throws; for example, tag "7" gives request
		// code 71.
		int requestCode = Integer.parseInt(fragment.getUniqueTag()) * 10 + 1;
		// A child activity has its parent start the camera, so the result arrives in the parent's
		// onActivityResult.
		Activity activity = fragment.getActivity();
		(activity.getParent() == null ? activity : activity.getParent()).startActivityForResult(intent, requestCode);
	}

	/**
	 * The province/city/district picker: the region data is read on a worker thread, then the
	 * picker shows; the choice goes to the page through callback.
	 */
	public static void showProvinceCityPickerView(Context context, WebJsBridge callback, String title, String defaultValue) {
		pickerContext = context;
		pickerCallback = callback;
		pickerTitle = title;
		pickerDefaultValue = defaultValue;
		// Each call makes a new handler that replaces the old one, and initPickerJsonData sends
		// its message 2 to whichever handler was made last.
		pickerHandler = new ThreadStartHandler();
		pickerHandler.sendEmptyMessage(1);
	}

	/**
	 * Reads the region data stored by setProvinceCityJson: a JSON array (JSONP-wrapped or not) of
	 * {"name":province,"city":[{"name":city,"area":[district,...]},...]}.
	 */
	public static void initPickerJsonData() {
		List<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
		List<List<String>> cities = new ArrayList<List<String>>();
		List<List<List<String>>> districts = new ArrayList<List<List<String>>>();
		// Read through subStringToJSONArray, so missing or unreadable data gives null and the loop
		// adds nothing, which pickerOptionPop treats as nothing to show.
		JSONArray regions = subStringToJSONArray(getProvinceCityJson(pickerContext));
		for (int i = 0; regions != null && i < regions.length(); i++) {
			JSONObject province = regions.optJSONObject(i);
			// A province without a city array still gets empty city and district lists, so the
			// three lists keep the same length.
			JSONArray cityArray = province.optJSONArray("city");
			List<String> cityNames = new ArrayList<String>();
			List<List<String>> cityDistricts = new ArrayList<List<String>>();
			for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
				// For example, [{"name":"P","city":[{"name":"C","area":["D1","D2"]}]}] gives
				// provinces [P], cities [[C]] and districts [[[D1, D2]]].
				JSONArray areaArray = cityArray.optJSONObject(j).optJSONArray("area");
				List<String> areaNames = new ArrayList<String>();
				for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
					areaNames.add(areaArray.optString(k));
				}
				cityNames.add(cityArray.optJSONObject(j).optString("name"));
				cityDistricts.add(areaNames);
			}
			provinces.add(new ProvinceBean(province.optString("name")));
			cities.add(cityNames);
			districts.add(cityDistricts);
		}
		// The three lists are built locally and assigned to the static fields only after the loop.
		provinceList = provinces;
		cityList = cities;
		districtList = districts;
		pickerHandler.sendEmptyMessage(2);
	}

	/** Shows the loaded regions, preselecting the default "province city district" (comma or space apart). */
	public static void pickerOptionPop(Context context) {
		// Also returns here when the stored data was empty or unreadable.
		if (provinceList.isEmpty()) {
			return;
		}
		List<String> provinces = new ArrayList<String>();
		for (ProvinceBean province : provinceList) {
			provinces.add(province.getPickerViewText());
		}
		// For example, the default "P, C D2" splits into P, C and D2, which in the sample above
		// gives indexes 0, 0 and 1; a name that is not found becomes 0.
		String[] names = pickerDefaultValue.split("[,\\s]+");
		int province = Math.max(0, provinces.indexOf(names[0]));
		// The city and district are looked up under the chosen province and city, so a name is
		// matched only inside its parent.
		int city = names.length > 1 ? Math.max(0, cityList.get(province).indexOf(names[1])) : 0;
		int district = names.length > 2 ? Math.max(0, districtList.get(province).get(city).indexOf(names[2])) : 0;
		OptionsPickerView picker = new OptionsPickerView(context, new PickerOptionsCallback(context));
		picker.setTitle(pickerTitle);
		picker.setPicker(provinces, cityList, districtList);
		// setPicker has already filled the wheels through setSelectOptions(0, 0, 0); this call
		// moves them to the default.
		picker.setSelectOptions(province, city, district);
		picker.show();
	}

	/**
	 * The time (hours, minutes, seconds) or date (year, month, day) picker. defaultValue is
	 * "yyyy-MM-dd" for a date and "HH:mm:ss" for a time; otherwise it starts at now.
	 */
	public static void showTimePickerView(Context context, boolean year, boolean month, boolean day, boolean hours,
			boolean minutes, boolean seconds, String title, String defaultValue, String rangeValue) {
		Calendar date = Calendar.getInstance();
		try {
			Calendar given = Calendar.getInstance();
			// The pattern depends on year alone, so with year false the default is read as a time.
			// Only the parsed half (date or time) is copied onto now, and the other half stays
			// current.
			given.setTime(new SimpleDateFormat(year ? "yyyy-MM-dd" : "HH:mm:ss", Locale.CHINA).parse(defaultValue));
			for (int field : year ? new int[] { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH }
					: new int[] { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND }) {
				date.set(field, given.get(field));
			}
		} catch (ParseException e) {
			// A default that does not match the pattern leaves the picker at the current date and
			// time.
			e.printStackTrace();
		}
		// The six flags follow the FIELDS order of TimePickerView: year, month, day, hours,
		// minutes, seconds.
		TimePickerView picker = new TimePickerView(context, new boolean[] { year, month, day, hours, minutes, seconds },
				new TimePickerListener(context), new TimeSelectChangedListener());
		picker.setTitle(title);
		picker.setDate(date);
		picker.show();
	}

	public static String getTime(Date date) {
		// Locale.CHINA keeps the output the same whatever the device language.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
	}

	// 首页数据里的 appInfo、minaInfo（setAppInfo/setMinaInfo 存在 cache.data 里）
	public static String getAppInfo(Context context) {
		return (String) ConfigStore.readConfig(context, "cache.data", "appInfo", "", ConfigStore.TYPE_STRING);
	}

	public static String getMinaInfo(Context context) {
		return (String) ConfigStore.readConfig(context, "cache.data", "minaInfo", "", ConfigStore.TYPE_STRING);
	}

	/**
	 * The share sheet: a grid of the share channels and a cancel button, shown at once. The WeChat
	 * cells are left out when no WeChat share is set up (WXShareBean); the callback then still gets
	 * 2 for Sina, 3 SMS, 4 Tencent, 5 e-mail.
	 */
	public static Dialog showGridDialog1(Context context, ItemSelectCallback callback) {
		Dialog dialog = new Dialog(context, R.style.dialog_fullscreen);
		dialog.setContentView(R.layout.dialog_share_grid);
		android.widget.GridView gridView = (android.widget.GridView) dialog.findViewById(R.id.share_grid);
		ShareGridAdapter adapter = new ShareGridAdapter(new java.util.ArrayList<String>(), context, gridView);
		gridView.setAdapter(adapter);
		if (com.quamerio.base.vo.WXShareBean.hasWXShare()) {
			// With the WeChat cells shown, every position goes straight to the callback.
			gridView.setOnItemClickListener(new ItemClickCallbackListener(callback));
		} else {
			adapter.hideWXShare();
			gridView.setOnItemClickListener(new OffsetItemClickListener(callback, false));
		}
		dialog.findViewById(R.id.share_cancel).setOnClickListener(new DialogCancelClickListener(dialog));
		dialog.findViewById(R.id.share_bg).setOnClickListener(new DialogDismissClickListener(dialog));
		dialog.show();
		// Returned already shown, so the caller can dismiss it itself.
		return dialog;
	}

	/** Gives a screen's own title bar the app's navigation colour. */
	public static void initTabBar(LinearLayout tabBar, Context context) {
		tabBar.setBackgroundColor(context.getResources().getColor(R.color.navigation_bg));
	}

	/**
	 * The URL of a picture at a given size, in the server's "_r<w>x<h>" form before the extension:
	 * ".../a.jpg", 400, 250 gives ".../a_r400x250.jpg". An unknown size (0) keeps the URL.
	 */
	public static String dealImageURL(String url, int width, int height) {
		// For example, ".../p.x/a" has its last dot before its last slash, so it counts as having
		// no extension and comes back unchanged.
		int dot = url.lastIndexOf('.');
		if (width <= 0 || height <= 0 || dot <= url.lastIndexOf('/')) {
			return url;
		}
		return url.substring(0, dot) + "_r" + width + "x" + height + url.substring(dot);
	}

	/** The region data downloaded for the pickers, as the server sent it ("" before any). */
	public static String getProvinceCityJson(Context context) {
		return (String) ConfigStore.readConfig(context, "cache.data", "provinceCityJson", "", ConfigStore.TYPE_STRING);
	}

	public static void setProvinceCityJson(Context context, String json) {
		ConfigStore.saveConfig(context, "cache.data", "provinceCityJson", json, ConfigStore.TYPE_STRING, true);
	}

	/** The home reply's appInfo, read back by getAppInfo for the pages. */
	public static void setAppInfo(Context context, String json) {
		ConfigStore.saveConfig(context, "cache.data", "appInfo", json, ConfigStore.TYPE_STRING, true);
	}

	/** The home reply's minaInfo, read back by getMinaInfo for the pages. */
	public static void setMinaInfo(Context context, String json) {
		ConfigStore.saveConfig(context, "cache.data", "minaInfo", json, ConfigStore.TYPE_STRING, true);
	}

	public static byte[] convertIsToByteArray(InputStream inputStream) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in 4096-byte blocks until read returns -1; on an IOException, the bytes read so
		// far are returned.
		byte[] buffer = new byte[4096];
		try {
			int len;
			while ((len = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	/** The tab of the shop's product list (sysTabName "LynxProductList"), or null. */
	public static AppsFragmentInfo getLynxProductListFragmentInfo(Context context) {
		// The first match in tab-list order wins; the sort screen sends its customizeTabId.
		for (AppsFragmentInfo info : AppsDataInfo.getInstance(context).getAllTabList()) {
			if ("LynxProductList".equals(info.getSysTabName())) {
				return info;
			}
		}
		return null;
	}

	/** the RSA key that decrypts the private key in password.info; the project's build sets its own (none here) */
	public static String rsaKey;

	/**
	 * The pay-type sheet: Alipay or WeChat Pay, each paying the page's order (type "order" or
	 * "groupOrderNo") with its number, subject, total, pay type and member.
	 */
	public static void selectPayType(Context context, AppsRootFragment fragment, String type, String orderNo, String subject,
			String totalFee, WebJsBridge bridge, String payType, String memberId) {
		ItemsDialog dialog = new ItemsDialog(context);
		dialog.show();
		dialog.setDialogItems1Message(R.string.pay_alipay);
		dialog.setDialogItems2Message(R.string.pay_wechat);
		dialog.setDialogItemsBtClickinterfaceListen(new PayDialogListener(dialog, fragment, context, bridge, type, orderNo,
				subject, totalFee, payType, memberId));
	}

	/** The tab of the shop's stores (sysTabNameTag "LynxAbout_Merchant"), or null. */
	public static AppsFragmentInfo getLynxShopNameListFragmentInfo(Context context) {
		for (AppsFragmentInfo info : AppsDataInfo.getInstance(context).getAllTabList()) {
			if ("LynxAbout_Merchant".equals(info.getSysTabNameTag())) {
				return info;
			}
		}
		return null;
	}

	/** "1" when the app shows its tab bar (it has tabs), else "0": the server lays out its pages for it. */
	public static String getHasBar(Context context) {
		return AppsDataInfo.getInstance(context).getAllTabList().isEmpty() ? "0" : "1";
	}

	/**
	 * The text of a currency code ("CNY" gives "元"; arrays currency_codes/currency_names); an
	 * unknown code is shown as it is, none as "".
	 */
	public static String filterCurrency(String currency, Context context) {
		if (currency == null) {
			return "";
		}
		// The code is upper-cased with Locale.US, so "cny" matches as well; currency_names must
		// list its names in the same order as currency_codes.
		int index = Arrays.asList(context.getResources().getStringArray(R.array.currency_codes)).indexOf(currency.toUpperCase(Locale.US));
		return index < 0 ? currency : context.getResources().getStringArray(R.array.currency_names)[index];
	}

	/** The About-Merchant tab of the tab list, whose id the member requests name; null without one. */
	public static AppsFragmentInfo getAboutMerchantFragmentInfo(Context context) {
		for (AppsFragmentInfo info : AppsDataInfo.getInstance(context).getAllTabList()) {
			if ("About-Merchant".equals(info.getSysTabName())) {
				return info;
			}
		}
		return null;
	}
}
