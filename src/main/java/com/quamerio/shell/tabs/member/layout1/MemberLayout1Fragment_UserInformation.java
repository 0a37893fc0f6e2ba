/*
 * Shows the logged-in member's profile. Building the view, which happens once, posts the stored
 * memberId to tabs_getMember. The reply fills the name, phone and email lines through formatted
 * strings and loads the avatar with Universal Image Loader. Because rootView is kept, coming back
 * to the fragment shows the same data without asking again.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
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

/** 个人信息: the logged-in member's name, phone, email and avatar, as tabs_getMember answers them. */
public class MemberLayout1Fragment_UserInformation extends AppsRootFragment implements HttpRequestListener {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_member_layout1_user_information, container, false);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsoncallback", "vzmappcallback");
			// memberId is null when no member has logged in.
			params.put("memberId", (String) ConfigStore.readConfig(mContext, "MicroMallloginFile", "memberId", null, ConfigStore.TYPE_STRING));
			new HttpRequest(mContext).post(this,
					AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_getMember.action", params);
		}
		// A kept view may still be attached to its old container and must be detached before it is
		// returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(mContext.getString(R.string.member_information));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject member = AppUtils.subStringToJSONObject(result);
		// A reply that cannot be read, or lacks status 1, leaves every field as the layout
		// inflated it, and no message is shown.
		if (member == null || member.optInt("status") != 1) {
			return;
		}
		((TextView) rootView.findViewById(R.id.member_info_name)).setText(
				mContext.getString(R.string.member_info_name, member.optString("surname")));
		((TextView) rootView.findViewById(R.id.member_info_phone)).setText(
				mContext.getString(R.string.member_info_phone, member.optString("phone")));
		((TextView) rootView.findViewById(R.id.member_info_email)).setText(
				mContext.getString(R.string.member_info_email, member.optString("email")));
		// optString gives an empty string for a missing headPortrait, so no image load starts and
		// the avatar keeps its layout image.
		if (!TextUtils.isEmpty(member.optString("headPortrait"))) {
			ImageLoader.getInstance().displayImage(member.optString("headPortrait"),
					(ImageView) rootView.findViewById(R.id.member_info_avatar));
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// A failed request only shows a toast; nothing retries it.
		Toast.makeText(mContext, R.string.empty_not_net, Toast.LENGTH_SHORT).show();
	}
}
