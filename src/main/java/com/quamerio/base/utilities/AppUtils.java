package com.quamerio.base.utilities;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.WebJsBridge;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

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
		if (result == null) {
			return null;
		}
		int start = result.indexOf('(');
		int end = result.lastIndexOf(')');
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

	// SHELL (issue 4)
	public static void LoginMember(Context context) {
	}

	// SHELL (issue 4)
	public static boolean LogOutJumpToMember(Context context, AppsFragmentInfo fragmentInfo) {
		return false;
	}

	// SHELL (issue 5)
	public static Thread worker;

	// SHELL (issue 5)
	public static Context pickerContext;

	// SHELL (issue 5)
	public static WebJsBridge pickerCallback;

	// SHELL (issue 5)
	public static List<ProvinceBean> provinceList;

	// SHELL (issue 5)
	public static List<List<String>> cityList;

	// SHELL (issue 5)
	public static List<List<List<String>>> districtList;

	// SHELL (issue 5)
	public static String getStorgeKey(Context context) {
		return null;
	}

	// SHELL (issue 5)
	public static void setStorgeKey(Context context, String keys) {
	}

	// SHELL (issue 5)
	public static String getStorge(Context context, String key) {
		return null;
	}

	// SHELL (issue 5)
	public static void setStorge(Context context, String key, String value) {
	}

	// SHELL (issue 5)
	public static void showToast(Context context, String message, int iconId) {
	}

	// SHELL (issue 5)
	public static void showProcessDialog(Context context, String message) {
	}

	// SHELL (issue 5)
	public static void dismissProcessDialog() {
	}

	// SHELL (issue 5)
	public static void share(Context context, String content, Uri imageUri) {
	}

	// SHELL (issue 5)
	public static void selectPic(Context context, AppsRootFragment fragment) {
	}

	// SHELL (issue 5)
	public static void takePhoto(Context context, AppsRootFragment fragment) {
	}

	// SHELL (issue 5)
	public static void showProvinceCityPickerView(Context context, WebJsBridge callback, String title, String defaultValue) {
	}

	// SHELL (issue 5)
	public static void initPickerJsonData() {
	}

	// SHELL (issue 5)
	public static void pickerOptionPop(Context context) {
	}

	// SHELL (issue 5)
	public static void showTimePickerView(Context context, boolean year, boolean month, boolean day, boolean hours,
			boolean minutes, boolean seconds, String title, String defaultValue, String rangeValue) {
	}

	// SHELL (issue 5)
	public static String getTime(Date date) {
		return null;
	}

	// SHELL (issue 5)
	public static String getAppInfo(Context context) {
		return null;
	}

	// SHELL (issue 5)
	public static String getMinaInfo(Context context) {
		return null;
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
			gridView.setOnItemClickListener(new ItemClickCallbackListener(callback));
		} else {
			adapter.hideWXShare();
			gridView.setOnItemClickListener(new OffsetItemClickListener(callback, false));
		}
		dialog.findViewById(R.id.share_cancel).setOnClickListener(new DialogCancelClickListener(dialog));
		dialog.findViewById(R.id.share_bg).setOnClickListener(new DialogDismissClickListener(dialog));
		dialog.show();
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
		int dot = url.lastIndexOf('.');
		if (width <= 0 || height <= 0 || dot <= url.lastIndexOf('/')) {
			return url;
		}
		return url.substring(0, dot) + "_r" + width + "x" + height + url.substring(dot);
	}

	// SHELL (issue 7)
	public static String getProvinceCityJson(Context context) {
		return null;
	}

	// SHELL (issue 7)
	public static void setProvinceCityJson(Context context, String json) {
	}

	// SHELL (issue 7)
	public static void setAppInfo(Context context, String json) {
	}

	// SHELL (issue 7)
	public static void setMinaInfo(Context context, String json) {
	}

	// SHELL (issue 7)
	public static byte[] convertIsToByteArray(InputStream inputStream) {
		return null;
	}

	// SHELL (issue 7)
	public static AppsFragmentInfo getLynxProductListFragmentInfo(Context context) {
		return null;
	}

	// SHELL (issue 10)
	public static String rsaKey;

	// SHELL (issue 10)
	public static void selectPayType(Context context, AppsRootFragment fragment, String type, String orderNo, String subject,
			String totalFee, WebJsBridge bridge, String payType, String memberId) {
	}

	// SHELL (issue 11)
	public static AppsFragmentInfo getLynxShopNameListFragmentInfo(Context context) {
		return null;
	}

	// SHELL (issue 12)
	public static String getHasBar(Context context) {
		return null;
	}

	// SHELL (issue 12)
	public static String filterCurrency(String currency, Context context) {
		return null;
	}

	// SHELL (issue 13)
	public static AppsFragmentInfo getAboutMerchantFragmentInfo(Context context) {
		return null;
	}
}
