/*
 * Lets a member log in with phone number and password. A tap on the button checks both fields,
 * shows a loading dialog, and posts them to tabs_memberLogin with the project id and the stored
 * token. The reply comes back in httpRequestDidFinish or httpRequestDidFail, and both close the
 * dialog first. On status 1 the member fields of the reply are saved to MicroMallloginFile, the
 * login flag is set and the fragment pops itself. Any other outcome shows the server's reason or a
 * generic failure toast.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The member tab: log in with phone and password. AppUtils.LoginMember opens it on top of the
 * screen that needs a member, and it goes back to that screen once the member is logged in.
 */
@SuppressLint("ValidFragment")
public class MemberLayout1Fragment extends AppsRootFragment implements View.OnClickListener,
		HttpRequestListener, LoadingCancelListener {
	private EditText phoneText;
	private EditText passwordText;
	private LoadingDialog loginDialog;
	/**
	 * These hold the phone and password last submitted, so the reply handler saves what was
	 * actually sent even if the fields were edited meanwhile.
	 */
	private String mUserPhoneLogin;
	private String mPasswordLogin;

	public MemberLayout1Fragment() {
		super();
	}

	/**
	 * Only this constructor points navigationFragment at this fragment. The no-argument one leaves
	 * it as the superclass sets it.
	 */
	public MemberLayout1Fragment(AppsFragmentActivity context, int tag) {
		super(context, tag);
		navigationFragment = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		View view = inflater.inflate(R.layout.fragment_member_layout1, container, false);
		phoneText = (EditText) view.findViewById(R.id.member_login_phone);
		passwordText = (EditText) view.findViewById(R.id.member_login_password);
		view.findViewById(R.id.member_login_button).setOnClickListener(this);
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo != null ? fragmentInfo.getTitle() : mContext.getString(R.string.member_login));
	}

	// 登录
	@Override
	public void onClick(View v) {
		// Only the phone is trimmed. The password is sent exactly as typed, spaces included.
		mUserPhoneLogin = phoneText.getText().toString().trim();
		mPasswordLogin = passwordText.getText().toString();
		// The phone is checked before the password, so with both fields empty only the phone toast
		// appears and nothing is sent.
		if (TextUtils.isEmpty(mUserPhoneLogin)) {
			Toast.makeText(mContext, R.string.phone_number_is_empty, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mPasswordLogin)) {
			Toast.makeText(mContext, R.string.password_is_empty, Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("projectId", AppsProjectInfo.getInstance(mContext).appID);
			params.put("userName", mUserPhoneLogin);
			params.put("password", mPasswordLogin);
			// The token is read from tokenFile and is null when none was saved. It then goes into
			// the map as null.
			params.put("token", (String) ConfigStore.readConfig(mContext, "tokenFile", "token", null, ConfigStore.TYPE_STRING));
			// The dialog is shown before the post, and both callbacks close it through
			// onCancelLoadingDialog.
			loginDialog.show(AppUtils2.getString(mContext, R.string.Verification));
			new HttpRequest(mContext).post(this,
					AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_memberLogin.action", params);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		String msg = null;
		try {
			// 没有jsoncallback: 裁剪掉头尾 "null(" ... ")"
			JSONObject json = new JSONObject(result.substring(5, result.length() - 1));
			// The reason is read before the status so that a refused login can show it. msg stays
			// null when the reply has no reason.
			msg = json.optString("reason", null);
			// getInt throws when status is missing or not a number, and that also ends in the
			// failure toast.
			if (json.getInt("status") == 1) {
				AppUtils.setLogin(true, mContext);
				// Every reply field is saved with optString, so a missing one is stored as an
				// empty string. loginName and password come from what was typed, not from the
				// reply.
				ConfigStore.saveConfig(mContext, "MicroMallloginFile", "cardNo", json.optString("cardNo"), ConfigStore.TYPE_STRING, true);
				ConfigStore.saveConfig(mContext, "MicroMallloginFile", "memberId", json.optString("id"), ConfigStore.TYPE_STRING, true);
				ConfigStore.saveConfig(mContext, "MicroMallloginFile", "loginName", mUserPhoneLogin, ConfigStore.TYPE_STRING, true);
				ConfigStore.saveConfig(mContext, "MicroMallloginFile", "savemUsername", json.optString("userName"), ConfigStore.TYPE_STRING, true);
				ConfigStore.saveConfig(mContext, "MicroMallloginFile", "password", mPasswordLogin, ConfigStore.TYPE_STRING, true);
				ConfigStore.saveConfig(mContext, "MicroMallloginFile", "type", json.optString("type"), ConfigStore.TYPE_STRING, true);
				ConfigStore.saveConfig(mContext, "MicroMallloginFile", "activated", json.optString("activated"), ConfigStore.TYPE_STRING, true);
				ConfigStore.saveConfig(mContext, "MicroMallloginFile", "avatar", json.optString("headPortrait"), ConfigStore.TYPE_STRING, true);
				ConfigStore.saveConfig(mContext, "MicroMallloginFile", "email", json.optString("email"), ConfigStore.TYPE_STRING, true);
				Toast.makeText(mContext, R.string.login_success, Toast.LENGTH_SHORT).show();
				// Leaves this screen after success. The return skips the failure toast below.
				pop();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on any status other than 1 or after an exception. The server's reason is
		// preferred over the generic text.
		Toast.makeText(mContext, TextUtils.isEmpty(msg) ? mContext.getString(R.string.login_faile) : msg,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		Toast.makeText(mContext, R.string.login_faile, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancelLoadingDialog() {
		// loginDialog is null until onCreateView has run.
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}
}
