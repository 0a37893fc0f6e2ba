// SHELL (issue 4)
package com.quamerio.base.vo.nh;

import org.json.JSONObject;

/** The logged-in member. */
public class MicroMallMemberVo {
	public static MicroMallMemberVo createFromJSON(JSONObject json) {
		return null;
	}

	public String getScoreRule() {
		return null;
	}

	public String getJoinphone() {
		return null;
	}

	public void setHeadPortrait(String headPortrait) {
	}

	public String getHeadPortrait() {
		return null;
	}

	public String getSurname() {
		return null;
	}
}
