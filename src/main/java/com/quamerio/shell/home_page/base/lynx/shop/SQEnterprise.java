/*
 * Serializable value holder, built by createFromJSON from the branch object of a shop reply and
 * passed between the shop screens in Bundles. Every field is read with optString, so a missing key
 * never gives a null field, and the pictures array fills picArr.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The shop (branch) shown by the shop detail, as the shop server's tabs_getBranchInfo answers it. */
public class SQEnterprise implements Serializable {
	/**
	 * A fixed value, so instances written into Bundles read back as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String address;
	private String tel;
	private String latitude;
	private String longitude;
	private String description;
	private String shareUrl;
	/**
	 * Never null: it starts empty, and a missing or non-array pictures key leaves it empty.
	 */
	private ArrayList<String> picArr = new ArrayList<String>();

	public static SQEnterprise createFromJSON(JSONObject json) {
		SQEnterprise enterprise = new SQEnterprise();
		enterprise.id = json.optString("id");
		enterprise.name = json.optString("name");
		enterprise.address = json.optString("address");
		enterprise.tel = json.optString("tel");
		enterprise.latitude = json.optString("latitude");
		enterprise.longitude = json.optString("longitude");
		enterprise.description = json.optString("description");
		enterprise.shareUrl = json.optString("shareUrl");
		JSONArray pictures = json.optJSONArray("pictures");
		// The null test is in the loop condition, so with no pictures array the loop does not run.
		for (int i = 0; pictures != null && i < pictures.length(); i++) {
			enterprise.picArr.add(pictures.optString(i));
		}
		return enterprise;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDescription() {
		return description;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	/**
	 * Returns the held list itself, so changes made by callers change this shop.
	 */
	public ArrayList<String> getPicArr() {
		return picArr;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getTel() {
		return tel;
	}
}
