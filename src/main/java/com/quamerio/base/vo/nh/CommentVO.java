/*
 * createFromJSON copies a comment's four text fields, missing ones as empty strings, then builds
 * its member through MicroMallMemberVo.createFromJSON. The result is read only through getters.
 */
package com.quamerio.base.vo.nh;

import org.json.JSONObject;

/** A comment on an article: its text, picture, date, place and the member who wrote it. */
public class CommentVO {
	private String comment;
	private String pic;
	private String createDate;
	private String address;
	private MicroMallMemberVo mMemberVo;

	public static CommentVO createFromJSON(JSONObject json) {
		CommentVO vo = new CommentVO();
		vo.comment = json.optString("comment");
		vo.pic = json.optString("pic");
		vo.createDate = json.optString("createDate");
		vo.address = json.optString("address");
		// A missing member object, or one without surname or headPortrait, throws JSONException;
		// it is caught here, so getmMemberVo returns null for that comment.
		try {
			vo.mMemberVo = MicroMallMemberVo.createFromJSON(json.getJSONObject("member"));
		} catch (Exception e) {
			// a comment without its member: the row keeps its name label
		}
		return vo;
	}

	public String getComment() {
		return comment;
	}

	public String getPic() {
		return pic;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getAddress() {
		return address;
	}

	public MicroMallMemberVo getmMemberVo() {
		return mMemberVo;
	}
}
