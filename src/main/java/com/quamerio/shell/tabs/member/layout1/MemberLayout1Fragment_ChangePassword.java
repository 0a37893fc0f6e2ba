/*
 * Changes the logged-in member's password. A tap checks that both fields are filled, remembers the
 * new password, and posts the stored memberId with the old and new passwords to tabs_updateMember.
 * On status 1 the reply handler writes the new password over the saved one in MicroMallloginFile
 * and pops. Otherwise it shows the server's reason or a generic failure.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 修改密码: the old and the new password; the server checks the old one. */
public class MemberLayout1Fragment_ChangePassword extends AppsRootFragment implements View.OnClickListener,
		HttpRequestListener {
	private EditText oldText;
	private EditText newText;
	/**
	 * Kept from the tap so that the reply handler saves the password that was sent, not whatever
	 * is in the field by then.
	 */
	private String newPassword;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		View view = inflater.inflate(R.layout.fragment_member_layout1_change_password, container, false);
		oldText = (EditText) view.findViewById(R.id.change_password_old);
		newText = (EditText) view.findViewById(R.id.change_password_new);
		view.findViewById(R.id.change_password_button).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(mContext.getString(R.string.change_password));
	}

	@Override
	public void onClick(View v) {
		// Neither field is trimmed, so spaces count as characters and a field of only spaces
		// passes the empty check.
		String oldPassword = oldText.getText().toString();
		newPassword = newText.getText().toString();
		if (TextUtils.isEmpty(oldPassword)) {
			Toast.makeText(mContext, R.string.old_password_is_empty, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(newPassword)) {
			Toast.makeText(mContext, R.string.new_password_is_empty, Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsoncallback", "vzmappcallback");
			// memberId is the one saved at login in MicroMallloginFile, and it is null when no
			// member has logged in.
			params.put("memberId", (String) ConfigStore.readConfig(mContext, "MicroMallloginFile", "memberId", null, ConfigStore.TYPE_STRING));
			params.put("oldPassword", oldPassword);
			params.put("password", newPassword);
			new HttpRequest(mContext).post(this,
					AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_updateMember.action", params);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		// json is null when the reply cannot be unwrapped into JSON, and that case falls to the
		// failure branch.
		JSONObject json = AppUtils.subStringToJSONObject(result);
		// optInt gives 0 for a missing status, so only an explicit 1 counts as success.
		if (json != null && json.optInt("status") == 1) {
			ConfigStore.saveConfig(mContext, "MicroMallloginFile", "password", newPassword, ConfigStore.TYPE_STRING, true);
			Toast.makeText(mContext, R.string.change_password_success, Toast.LENGTH_SHORT).show();
			pop();
		} else {
			// json can be null here, hence the guard before reading the reason.
			String reason = json == null ? null : json.optString("reason", null);
			Toast.makeText(mContext, TextUtils.isEmpty(reason) ? mContext.getString(R.string.change_password_faile) : reason,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		Toast.makeText(mContext, R.string.change_password_faile, Toast.LENGTH_SHORT).show();
	}
}
