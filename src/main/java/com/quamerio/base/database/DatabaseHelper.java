// SHELL (issue 5)
package com.quamerio.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.quamerio.base.database.entity.ShoppingCart;

import java.sql.SQLException;

/** The app's local database: the shopping cart. */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	public DatabaseHelper(Context context) {
		super(context, null, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	public Dao<ShoppingCart, Integer> getOrdersDao() throws SQLException {
		return null;
	}
}
