// SHELL (issue 12)
package com.quamerio.base.vo.nh;

/** A comment on an article. */
public class CommentVO {
	public String getComment() {
		return null;
	}

	public String getPic() {
		return null;
	}

	public String getCreateDate() {
		return null;
	}

	public String getAddress() {
		return null;
	}

	public MicroMallMemberVo getmMemberVo() {
		return null;
	}
}
