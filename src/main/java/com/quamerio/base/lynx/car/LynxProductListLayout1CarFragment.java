/*
 * Cart screen. onCreate makes the database helper and an adapter bound to cartList, onCreateView
 * inflates the layout once and reuses it, and onResume sets the title and calls loadCart. loadCart
 * refills cartList from the DAO, sums the total and shows either the list or the empty view. Each
 * remove click deletes the row held in the button's tag and reloads. The adapter and the list view
 * share cartList, so it is cleared and refilled in place, never replaced.
 */
package com.quamerio.base.lynx.car;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.database.DatabaseHelper;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.chengdoukewaifudao.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 购物车: the products that the H5 pages saved through VZHBShoppingCart (ShoppingCart rows of type
 * 2), each with title, price and amount, their total, and removing one. An empty cart shows the
 * empty view.
 */
public class LynxProductListLayout1CarFragment extends AppsNormalFragment implements View.OnClickListener {
	private Context context;
	private View rootView;
	private View contentView;
	private TextView totalView;
	private AppsEmptyView emptyView;
	private DatabaseHelper db;
	private final ArrayList<ShoppingCart> cartList = new ArrayList<ShoppingCart>();
	private CarListAdapter adapter;

	public LynxProductListLayout1CarFragment(AppsRootFragment parent, int type) {
		super(parent, type);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context is the activity at creation time, used for the database helper and the
		// adapter.
		context = getActivity();
		db = new DatabaseHelper(context);
		adapter = new CarListAdapter(cartList, context, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept while the screen is covered; it leaves its old parent before it is shown again.
		if (rootView == null) {
			// Inflated once per fragment instance. The field views below are looked up only then.
			rootView = inflater.inflate(R.layout.fragment_lynx_car, container, false);
			contentView = rootView.findViewById(R.id.car_content);
			totalView = (TextView) rootView.findViewById(R.id.car_total);
			emptyView = (AppsEmptyView) rootView.findViewById(R.id.car_empty);
			((ListView) rootView.findViewById(R.id.car_list)).setAdapter(adapter);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Title and cart are refreshed on every resume, because a screen reattached after a pop is
		// resumed again.
		setTitle(context.getResources().getString(R.string.car_title));
		loadCart();
	}

	/** Reads the type-2 rows again and shows them with their total, or the empty view. */
	private void loadCart() {
		// Cleared first, so a failed query shows an empty cart rather than stale rows.
		cartList.clear();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			// Matches the type column with a bound argument, so only rows of type 2 are read.
			map.put("type", 2);
			cartList.addAll(db.getOrdersDao().queryForFieldValuesArgs(map));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		int total = 0;
		for (int i = 0; i < cartList.size(); i++) {
			// For example, price 30 with amount 2, plus price 15 with amount 1, gives a total of
			// 75.
			total += cartList.get(i).getPrice() * cartList.get(i).getAmount();
		}
		// The int total is the format argument of R.string.car_total.
		totalView.setText(context.getResources().getString(R.string.car_total, total));
		adapter.notifyDataSetChanged();
		// At least one row shows the list and the total; an empty cart hides them and shows the
		// empty view.
		if (cartList.size() > 0) {
			contentView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyShow();
		}
	}

	/** A row's remove button: the row leaves the database and the cart. */
	@Override
	public void onClick(View v) {
		try {
			Dao<ShoppingCart, Integer> dao = db.getOrdersDao();
			// CarListAdapter set the tag to the row's ShoppingCart, and the DAO deletes it by its
			// id.
			dao.delete((ShoppingCart) v.getTag());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reloads even after a failed delete, so the list shows what the database holds.
		loadCart();
	}
}
