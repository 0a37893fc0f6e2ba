/*
 * Shows one text from the fragment arguments, with a fixed title. There is no request: the caller
 * supplies the text under the key mMemberVo.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.chengdoukewaifudao.R;

/** 会员特权: the membership rules text that the caller gives as "mMemberVo". */
public class MemberLayout1Fragment_VipApplyJoinDetail extends AppsRootFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		View view = inflater.inflate(R.layout.fragment_member_layout1_vip_detail, container, false);
		// getArguments is null when the fragment was made without a bundle. That case and an empty
		// string both show empty_content.
		String rule = getArguments() == null ? null : getArguments().getString("mMemberVo");
		((TextView) view.findViewById(R.id.vip_detail_text)).setText(
				TextUtils.isEmpty(rule) ? mContext.getString(R.string.empty_content) : rule);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(mContext.getString(R.string.member_rights));
	}
}
