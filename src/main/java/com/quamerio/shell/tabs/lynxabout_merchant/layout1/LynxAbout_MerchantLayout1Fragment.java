/*
 * Loads the merchant's store list once and shows it in a plain two-line ListView; tapping a row
 * pushes a detail fragment for that store. onCreateView builds the list, its adapter and the
 * request only on its first call; httpRequestDidFinish refills the stores list that the adapter
 * reads directly, and onItemClick maps the tapped position back to a store id.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The merchant's stores (tabs_getBranchList), name and address a row; a tap opens the store's
 * detail. It is the store tab's root, or pushed by the H5 bridge.
 */
public class LynxAbout_MerchantLayout1Fragment extends AppsRootFragment implements HttpRequestListener,
		AdapterView.OnItemClickListener {
	private ListView listView;
	/**
	 * The adapter is built over this same list, so rows change only by editing it in place and
	 * calling notifyDataSetChanged; being final, it is never replaced.
	 */
	private final List<Map<String, String>> stores = new ArrayList<Map<String, String>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		if (listView == null) {
			// Without fragmentInfo, the store tab's own info is used; if that is absent too, the
			// title falls back to a default string.
			if (fragmentInfo == null) {
				fragmentInfo = AppUtils.getLynxShopNameListFragmentInfo(mContext);
			}
			setTitle(fragmentInfo != null ? fragmentInfo.getTitle() : mContext.getString(R.string.shop_store_list));
			listView = new ListView(mContext);
			// simple_list_item_2 shows each map's "name" in text1 and its "address" in text2; the
			// "id" key is kept only for clicks.
			listView.setAdapter(new SimpleAdapter(mContext, stores, android.R.layout.simple_list_item_2,
					new String[] { "name", "address" }, new int[] { android.R.id.text1, android.R.id.text2 }));
			listView.setOnItemClickListener(this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsoncallback", "vzmappcallback");
			new HttpRequest(mContext).post(this, AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_getBranchList.action", params);
		}
		// the view is kept while the screen is covered: it leaves its old parent first
		if (listView.getParent() != null) {
			((ViewGroup) listView.getParent()).removeView(listView);
		}
		return listView;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject json = AppUtils.subStringToJSONObject(result);
		JSONArray list = json == null ? null : json.optJSONArray("branchList");
		// An unparsable reply or a missing branchList array takes the failure toast and leaves the
		// earlier rows shown.
		if (list == null) {
			httpRequestDidFail(request, url);
			return;
		}
		// Clearing first makes a later reply replace the rows rather than add to them; a store
		// missing a key gets an empty string from optString.
		stores.clear();
		for (int i = 0; i < list.length(); i++) {
			Map<String, String> store = new HashMap<String, String>();
			store.put("id", list.optJSONObject(i).optString("id"));
			store.put("name", list.optJSONObject(i).optString("name"));
			store.put("address", list.optJSONObject(i).optString("address"));
			stores.add(store);
		}
		((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		Toast.makeText(mContext, R.string.shop_load_faile, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes stores directly because the adapter shows them in list order; the
		// detail gets the navigation fragment as parent, type 0 and the store's id, and is then
		// given this tab's fragmentInfo.
		LynxAbout_MerchantLayout1DetailFragment detail = new LynxAbout_MerchantLayout1DetailFragment(navigationFragment, 0,
				stores.get(position).get("id"));
		navigationFragment.pushNext(detail, true);
		detail.fragmentInfo = fragmentInfo;
	}
}
