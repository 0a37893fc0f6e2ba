// SHELL (issue 11)
package com.quamerio.shell.home_page.base.lynx.shop;

import java.io.Serializable;
import java.util.ArrayList;

/** The shop (branch) shown by the shop detail. */
public class SQEnterprise implements Serializable {
	public ArrayList<String> getPicArr() {
		return null;
	}

	public String getLatitude() {
		return null;
	}

	public String getLongitude() {
		return null;
	}

	public String getTel() {
		return null;
	}
}
