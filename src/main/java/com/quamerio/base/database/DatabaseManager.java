/*
 * Process-wide singleton over one SQLite table keyed by url and id. saveAndClear writes a row, and
 * ReadPhotoInfoDetailfromDetailCache reads it back and parses it into a PageInfors. The open
 * helper is created lazily from the application context and replaced only when a different
 * application context is passed. A null id is stored and looked up as the empty string, so the NOT
 * NULL key accepts it.
 */
package com.quamerio.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.nh.PageInfors;

import org.json.JSONObject;

/**
 * Cache of the news details read from the server: the raw reply of a request, kept under its
 * request URL and the id it asked for (table detail_cache of detailcache.db).
 */
public class DatabaseManager {
	private static DatabaseManager instance;
	private CacheHelper helper;
	private Context helperContext;

	public static synchronized DatabaseManager defaultManager() {
		if (instance == null) {
			instance = new DatabaseManager();
		}
		return instance;
	}

	private synchronized SQLiteDatabase database(Context context) {
		// Comparing application contexts rather than the callers' contexts lets all activities
		// share one helper.
		if (helper == null || helperContext != context.getApplicationContext()) {
			helperContext = context.getApplicationContext();
			helper = new CacheHelper(helperContext);
		}
		return helper.getWritableDatabase();
	}

	/** Keeps data under (url, id), replacing what was kept there before. */
	public void saveAndClear(Context context, String url, String id, String data, int type) {
		SQLiteDatabase db = database(context);
		String key = id == null ? "" : id;
		// Delete then insert keeps one row per (url, id). Without the delete, the insert would
		// break the primary key; insert returns -1 instead of throwing, so the old data would
		// stay.
		db.delete("detail_cache", "url = ? AND id = ?", new String[] { url, key });
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("id", key);
		values.put("type", type);
		values.put("data", data);
		db.insert("detail_cache", null, values);
	}

	/** The detail kept under (url, id), or null when none is kept or it cannot be read. */
	public PageInfors ReadPhotoInfoDetailfromDetailCache(Context context, String url, String id) {
		Cursor cursor = database(context).query("detail_cache", new String[] { "data" }, "url = ? AND id = ?",
				new String[] { url, id == null ? "" : id }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			// The stored text goes through AppUtils.subStringToJSONObject. A null JSON result, or
			// any exception while parsing, gives null.
			JSONObject json = AppUtils.subStringToJSONObject(cursor.getString(0));
			return json == null ? null : PageInfors.createFromJSON(json);
		} catch (Exception e) {
			return null;
		} finally {
			// The finally block closes the cursor on every path, including the early null return.
			cursor.close();
		}
	}

	static final class CacheHelper extends SQLiteOpenHelper {
		CacheHelper(Context context) {
			super(context, "detailcache.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The composite primary key makes each (url, id) pair unique. type is stored but is
			// not part of any lookup here.
			db.execSQL("CREATE TABLE detail_cache (url TEXT NOT NULL, id TEXT NOT NULL, type INTEGER, data TEXT, PRIMARY KEY (url, id))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// A version change discards every cached detail.
			db.execSQL("DROP TABLE IF EXISTS detail_cache");
			onCreate(db);
		}
	}
}
