/*
 * Loads the merchant's profile once per fragment instance and fills the inflated layout when the
 * reply arrives. onCreateView inflates the layout and posts the request only on its first call,
 * then reuses that root view; httpRequestDidFinish writes the pictures, name, description and
 * contact text into it, and any failure shows a short toast. mContext is refreshed from
 * getActivity on every onCreateView.
 */
package com.quamerio.shell.tabs.about_merchant.layout5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.AppsPdImagViewPager;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * About the merchant (layout 5): its pictures, name, description, phone and address from the
 * server (tabs_getAboutMerchant). It is the About-Merchant tab's root, or pushed by the H5 bridge
 * and the More pages.
 */
public class About_MerchantLayout5Fragment extends AppsRootFragment implements HttpRequestListener {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		// Building only while rootView is null keeps the first reply's data when the view is
		// recreated, so the same instance never sends the request twice.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_tabs_about_merchant_layout5, container, false);
			// A fragment pushed without fragmentInfo falls back to the About-Merchant tab's info;
			// if none exists either, the title is a default string and customizeTabId is sent as
			// an empty string.
			if (fragmentInfo == null) {
				fragmentInfo = AppUtils.getAboutMerchantFragmentInfo(mContext);
			}
			setTitle(fragmentInfo != null ? fragmentInfo.getTitle() : mContext.getString(R.string.shop_about_us));
			Map<String, String> params = new HashMap<String, String>();
			params.put("customizeTabId", fragmentInfo != null ? fragmentInfo.getCustomizeTabId() : "");
			params.put("jsoncallback", "vzmappcallback");
			new HttpRequest(mContext).post(this, AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_getAboutMerchant.action", params);
		}
		// the view is kept while the screen is covered: it leaves its old parent first
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject json = AppUtils.subStringToJSONObject(result);
		// A null parse result and a missing status both fail here, since optInt reads a missing
		// status as 0; only status 1 fills the view.
		if (json == null || json.optInt("status") != 1) {
			httpRequestDidFail(request, url);
			return;
		}
		// The texts read through optString, which gives an empty string for a missing key, so a
		// partial reply still fills the screen and the contact line formats with a blank tel or
		// address.
		List<String> pictures = new ArrayList<String>();
		JSONArray array = json.optJSONArray("pictures");
		// With no pictures array the loop never runs and the pager is given an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			pictures.add(array.optString(i));
		}
		((AppsPdImagViewPager) rootView.findViewById(R.id.about_merchant_pictures)).setImageUrls(pictures, 0, 0, 1);
		((TextView) rootView.findViewById(R.id.about_merchant_name)).setText(json.optString("name"));
		((TextView) rootView.findViewById(R.id.about_merchant_description)).setText(json.optString("description"));
		((TextView) rootView.findViewById(R.id.about_merchant_contact)).setText(
				mContext.getString(R.string.shop_about_contact, json.optString("tel"), json.optString("address")));
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// Network failures and rejected replies both end here; nothing is retried, and the view
		// keeps whatever it last showed.
		Toast.makeText(mContext, R.string.shop_about_load_faile, Toast.LENGTH_SHORT).show();
	}
}
