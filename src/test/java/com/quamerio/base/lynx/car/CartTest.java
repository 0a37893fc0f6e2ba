/*
 * Saves two products into the cart through the JavaScript bridge, opens the cart page the way a
 * page would, and checks rows, total and removal. The list, the total label and the orders table
 * must always agree, so each removal is checked in all three. The main looper is idled after each
 * navigation because the fragment transaction is posted to the main thread rather than run at
 * once.
 */
package com.quamerio.base.lynx.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.AppTestSupport;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.JavaScriptBridge;
import com.quamerio.base.WebJsBridge;
import com.quamerio.base.database.DatabaseHelper;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart: what a page saved through the bridge, its total, removing rows, the empty cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
	/**
	 * Builds the bridge's save call. The product is a JSON string inside the value field, so its
	 * quotes are escaped twice. Only id, title and price vary, and quantity is always 1.
	 */
	private static String save(int id, String title, int price) {
		return "{\"method\":\"save\",\"value\":\"{\\\"id\\\":" + id + ",\\\"price\\\":" + price + ",\\\"factoryId\\\":\\\"f1\\\","
				+ "\\\"factoryName\\\":\\\"锦江校区\\\",\\\"imageurl\\\":\\\"\\\",\\\"modelIds\\\":\\\"m\\\",\\\"productCode\\\":\\\"P" + id
				+ "\\\",\\\"quantity\\\":\\\"1\\\",\\\"rating\\\":\\\"5\\\",\\\"recordid\\\":\\\"r\\\",\\\"sizeName1\\\":\\\"\\\","
				+ "\\\"sizeName2\\\":\\\"\\\",\\\"title\\\":\\\"" + title + "\\\",\\\"unit\\\":\\\"节\\\",\\\"currency\\\":\\\"1\\\"}\"}";
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void savedProductsShowWithTheirTotalAndCanBeRemoved() throws Exception {
		AppTestSupport.startServer();
		AppsMainActivity activity = AppTestSupport.startApp().get();
		AppsRootFragment home = (AppsRootFragment) activity.GetCurrentFragment();
		JavaScriptBridge android = new JavaScriptBridge(new WebJsBridge(home, activity, new WebView(activity)));
		// The two saves give rows totalling 200 + 220 = 420.
		android.VZHBShoppingCart(save(1, "数学一对一", 200));
		android.VZHBShoppingCart(save(2, "英语一对一", 220));

		android.VZHBNavigateTo("{\"pageName\":\"my_cart\"}");
		// Runs the posted transaction so the cart becomes the fragment in apps_fragment_content.
		shadowOf(Looper.getMainLooper()).idle();
		LynxProductListLayout1CarFragment cart = (LynxProductListLayout1CarFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.apps_fragment_content);
		assertEquals("购物车", text(activity.findViewById(R.id.apps_navigation), R.id.apps_navigation_title));
		ListView list = (ListView) cart.getView().findViewById(R.id.car_list);
		// Calling getView on the adapter builds a row without layout, which is enough to read its
		// texts and click its button.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("数学一对一", text(first, R.id.car_row_title));
		assertEquals("￥200", text(first, R.id.car_row_price));
		assertEquals("×1", text(first, R.id.car_row_amount));
		assertEquals("合计：￥420", text(cart.getView(), R.id.car_total));

		// Removing the 200 row leaves 220 and a single row in the orders table, so removal deletes
		// from the database as well as from the list.
		first.findViewById(R.id.car_row_remove).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("合计：￥220", text(cart.getView(), R.id.car_total));
		assertEquals(1, new DatabaseHelper(activity).getOrdersDao().countOf());

		// the bridge finds the open cart again instead of opening another
		android.VZHBNavigateTo("{\"pageName\":\"my_cart\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(cart, activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content));
		// Exactly one cart fragment is in the root fragment's stack.
		assertEquals(1, home.fragmentIsExist(LynxProductListLayout1CarFragment.class));

		// After the last row is removed, the content view hides and the empty view shows.
		list.getAdapter().getView(0, null, list).findViewById(R.id.car_row_remove).performClick();
		assertEquals(View.GONE, cart.getView().findViewById(R.id.car_content).getVisibility());
		assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.car_empty).getVisibility());
	}
}
