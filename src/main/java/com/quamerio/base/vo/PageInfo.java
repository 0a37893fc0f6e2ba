// SHELL (issue 12)
package com.quamerio.base.vo;

/** An article of a news list. */
public class PageInfo extends VO {
	public String getId() {
		return null;
	}

	public String getPicture1() {
		return null;
	}

	public String getTitle() {
		return null;
	}

	public String getBriefDescription() {
		return null;
	}
}
