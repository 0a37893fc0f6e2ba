package com.quamerio.base.utilities;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.WebJsBridge;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment;

import java.io.InputStream;
import java.util.Arrays;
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

	/**
	 * Opens the login screen on top of the current tab's screens (context is the
	 * AppsFragmentActivity); once logged in it goes back to them.
	 */
	public static void LoginMember(Context context) {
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
		if (isLogin(context) || !MEMBER_TABS.contains(fragmentInfo.getSysTabName())) {
			return false;
		}
		LoginMember(context);
		return true;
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

	// SHELL (issue 6)
	public static Dialog showGridDialog1(Context context, ItemSelectCallback callback) {
		return null;
	}

	// SHELL (issue 6)
	public static void initTabBar(LinearLayout tabBar, Context context) {
	}

	// SHELL (issue 6)
	public static String dealImageURL(String url, int width, int height) {
		return null;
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
