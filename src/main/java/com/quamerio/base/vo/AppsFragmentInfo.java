/*
 * Bean of eight strings. writeToParcel writes them in field order and FragmentInfoCreator reads
 * them back in the same order, so a field that is added or moved must change both. The short
 * constructor fills five of them, leaving sysTabNameTag, layout and iconURL null until they are
 * set.
 */
package com.quamerio.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab of the customized tab list: the fragment class that shows it and the values handed to
 * that fragment. Passed between screens as a Parcelable (intent extras "fragmentNetInfoList",
 * "fragmentNetMoreList", "fragmentList").
 */
public class AppsFragmentInfo implements Parcelable {
	private String customizeTabId;
	private String className;
	private String title;
	private String sysTabName;
	private String sysTabNameTag;
	private String layout;
	private String iconURL;
	private String homePage;

	public AppsFragmentInfo() {
	}

	public AppsFragmentInfo(String customizeTabId, String className, String title, String sysTabName,
			String homePage) {
		this.customizeTabId = customizeTabId;
		this.className = className;
		this.title = title;
		this.sysTabName = sysTabName;
		this.homePage = homePage;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public String getSysTabNameTag() {
		return sysTabNameTag;
	}

	public void setSysTabNameTag(String sysTabNameTag) {
		this.sysTabNameTag = sysTabNameTag;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getIconURL() {
		return iconURL;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(customizeTabId);
		dest.writeString(className);
		dest.writeString(title);
		dest.writeString(sysTabName);
		dest.writeString(sysTabNameTag);
		dest.writeString(layout);
		dest.writeString(iconURL);
		dest.writeString(homePage);
	}

	/**
	 * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<AppsFragmentInfo> CREATOR = new FragmentInfoCreator();

	static final class FragmentInfoCreator implements Parcelable.Creator<AppsFragmentInfo> {
		@Override
		public AppsFragmentInfo createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so the first four reads land in
			// customizeTabId, className, title and sysTabName; homePage is passed as null because
			// it is the eighth string and is read last below.
			AppsFragmentInfo info = new AppsFragmentInfo(source.readString(), source.readString(),
					source.readString(), source.readString(), null);
			// The nested class writes the private fields directly to fill the three that the
			// constructor does not take.
			info.sysTabNameTag = source.readString();
			info.layout = source.readString();
			info.iconURL = source.readString();
			info.homePage = source.readString();
			return info;
		}

		@Override
		public AppsFragmentInfo[] newArray(int size) {
			// Array factory required by Parcelable.Creator; its slots start null.
			return new AppsFragmentInfo[size];
		}
	}
}
