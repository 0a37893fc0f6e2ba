/*
 * OrmLite open helper for the micromall.db database at version 1, which holds the ShoppingCart
 * table. It hands out one cached DAO for that table.
 */
package com.quamerio.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quamerio.base.database.entity.ShoppingCart;

import java.sql.SQLException;

/** The app's local database: the shopping cart. */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "micromall.db";
	private Dao<ShoppingCart, Integer> ordersDao;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// Table errors are rethrown unchecked, so the open fails rather than leaving a
			// database without the table.
			TableUtils.createTable(connectionSource, ShoppingCart.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// An upgrade drops the cart table and all its rows, then recreates it empty. The true
			// argument ignores errors, such as a missing table.
			TableUtils.dropTable(connectionSource, ShoppingCart.class, true);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		onCreate(database, connectionSource);
	}

	// 购物车表
	public Dao<ShoppingCart, Integer> getOrdersDao() throws SQLException {
		// The DAO is created on first use and then reused for the life of this helper.
		if (ordersDao == null) {
			ordersDao = getDao(ShoppingCart.class);
		}
		return ordersDao;
	}
}
