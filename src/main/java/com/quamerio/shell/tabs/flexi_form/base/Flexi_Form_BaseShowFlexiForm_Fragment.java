/*
 * Fetches the form definition for one customizeTabId, shows one labelled input per field and posts
 * the typed values back. onCreateView builds the view and sends the form request once; showFields
 * fills the parallel fields and inputs lists from the reply; onClick checks required fields
 * against those lists before submitting; httpRequestDidFinish tells the two replies apart by URL.
 */
package com.quamerio.shell.tabs.flexi_form.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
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
 * 定制服务: the form of the flexible form tab "customizeTabId", one input a field, sent to the
 * server; a required field may not be empty.
 */
public class Flexi_Form_BaseShowFlexiForm_Fragment extends AppsRootFragment implements HttpRequestListener,
		View.OnClickListener {
	private View rootView;
	private String customizeTabId;
	private String formUrl;
	/**
	 * fields and inputs stay index-aligned, entry i of one matching entry i of the other, because
	 * showFields appends to both together.
	 */
	private final List<JSONObject> fields = new ArrayList<JSONObject>();
	private final List<EditText> inputs = new ArrayList<EditText>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_flexi_form_base_show, container, false);
			rootView.findViewById(R.id.flexi_form_submit).setOnClickListener(this);
			// The arguments must be present and carry customizeTabId before the first
			// onCreateView; formUrl is kept so that replies can be matched against it.
			customizeTabId = getArguments().getString("customizeTabId");
			formUrl = AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_getFlexiForm.action";
			new HttpRequest(mContext).post(this, formUrl, params());
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getArguments().getString("title"));
	}

	private Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "vzmappcallback");
		params.put("customizeTabId", customizeTabId);
		// readConfig's default here is null, so a missing memberId goes into the map as a null
		// value, which HashMap accepts.
		params.put("memberId", (String) ConfigStore.readConfig(mContext, "MicroMallloginFile", "memberId", null, ConfigStore.TYPE_STRING));
		return params;
	}

	/** 提交: every required field must be filled in. */
	@Override
	public void onClick(View v) {
		Map<String, String> params = params();
		// Fields are checked in order and the first empty required one stops the submission: if
		// field 0 is required and its input holds only spaces, trim leaves "", the toast names
		// field 0 and nothing is sent.
		for (int i = 0; i < fields.size(); i++) {
			String value = inputs.get(i).getText().toString().trim();
			if (fields.get(i).optBoolean("required") && TextUtils.isEmpty(value)) {
				Toast.makeText(mContext, mContext.getString(R.string.flexi_field_is_empty, fields.get(i).optString("name")),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Each value is keyed by its field's id on top of the base params; an optional field
			// left blank is sent as an empty string.
			params.put(fields.get(i).optString("id"), value);
		}
		new HttpRequest(mContext).post(this,
				AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_submitFlexiForm.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject json = AppUtils.subStringToJSONObject(result);
		// Comparing with the stored formUrl separates the form load from a submission; every other
		// URL is treated as a submission reply.
		if (url.equals(formUrl)) {
			showFields(json == null ? null : json.optJSONArray("fields"));
		} else if (json != null && json.optInt("status") == 1) {
			Toast.makeText(mContext, R.string.sumbit_sucess, Toast.LENGTH_SHORT).show();
			pop();
		} else {
			// optString with a null fallback gives null for a missing reason, and a null or empty
			// reason falls back to the generic failure text.
			String reason = json == null ? null : json.optString("reason", null);
			Toast.makeText(mContext, TextUtils.isEmpty(reason) ? mContext.getString(R.string.sumbit_faile) : reason,
					Toast.LENGTH_SHORT).show();
		}
	}

	private void showFields(JSONArray list) {
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.flexi_form_fields);
		// A null list adds no rows; rows are appended, so each call adds to the rows already
		// shown.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject field = list.optJSONObject(i);
			View row = LayoutInflater.from(mContext).inflate(R.layout.adapter_flexi_form_field, layout, false);
			((TextView) row.findViewById(R.id.flexi_field_name)).setText(
					field.optBoolean("required") ? field.optString("name") + " *" : field.optString("name"));
			fields.add(field);
			inputs.add((EditText) row.findViewById(R.id.flexi_field_input));
			layout.addView(row);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// A failed form load shows the no-network text, and a failed submission the submit-failure
		// text.
		Toast.makeText(mContext, url.equals(formUrl) ? R.string.empty_not_net : R.string.sumbit_faile,
				Toast.LENGTH_SHORT).show();
	}
}
