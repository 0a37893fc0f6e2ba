// SHELL (issue 12)
package com.quamerio.base.database;

import android.content.Context;

import com.quamerio.base.vo.nh.PageInfors;

/** Cache of the news details read from the server. */
public class DatabaseManager {
	public static DatabaseManager defaultManager() {
		return null;
	}

	public void saveAndClear(Context context, String url, String id, String data, int type) {
	}

	public PageInfors ReadPhotoInfoDetailfromDetailCache(Context context, String url, String id) {
		return null;
	}
}
