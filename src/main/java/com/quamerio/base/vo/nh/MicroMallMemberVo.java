/*
 * Builds a member from JSON with two required keys, read by getString, and two optional ones, read
 * by optString. setHeadPortrait is the only setter, so the picture can be replaced after creation
 * while the other fields stay as read.
 */
package com.quamerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

/** The logged-in member, as the shop server's tabs_getMember answers it. */
public class MicroMallMemberVo {
	private String surname;
	private String headPortrait;
	private String scoreRule;// 会员特权说明
	private String joinphone;// 申请会员的电话

	/** A reply without the member's surname and head portrait is no member: JSONException. */
	public static MicroMallMemberVo createFromJSON(JSONObject json) throws JSONException {
		MicroMallMemberVo memberVo = new MicroMallMemberVo();
		memberVo.surname = json.getString("surname");
		memberVo.headPortrait = json.getString("headPortrait");
		// A missing scoreRule or joinphone becomes an empty string instead of failing.
		memberVo.scoreRule = json.optString("scoreRule");
		memberVo.joinphone = json.optString("joinphone");
		return memberVo;
	}

	public String getScoreRule() {
		return scoreRule;
	}

	public String getJoinphone() {
		return joinphone;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getSurname() {
		return surname;
	}
}
