/*
 * Drives the data commands of the page's android bridge object and reads each answer back from the
 * hbCallback script the page evaluated last. The storage helpers go through the bridge itself, so
 * every save is checked by a later get on the same path. Cart saves are also counted by the
 * broadcast each one sends and by the rows in the orders table.
 */
package com.quamerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.quamerio.base.database.DatabaseHelper;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.vo.AppsProjectInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bridge commands that keep or read data for the page: storage, cart, location, user and project info. */
@RunWith(RobolectricTestRunner.class)
public class BridgeDataTest {
	private BridgePage p;

	@Before
	public void setUp() throws Exception {
		p = new BridgePage("http://www.hybrid-shop.example/HybridH5/myOrder.html");
	}

	private JSONObject result() throws Exception {
		return p.reply().getJSONObject("result");
	}

	/**
	 * A get must carry hbCallback to produce a reply. A missing data key comes back as null, so
	 * callers can tell a never-saved key from an emptied one.
	 */
	private String get(String key) throws Exception {
		p.android.VZHBStorage("{\"method\":\"get\",\"key\":\"" + key + "\",\"hbCallback\":\"onGet\"}");
		assertEquals("onGet", p.reply().getString("event"));
		return result().optString("data", null);
	}

	private void cart(String method, Object value) throws Exception {
		p.android.VZHBShoppingCart(new JSONObject().put("method", method).put("value", value).toString());
	}

	private JSONArray cartList() throws Exception {
		p.android.VZHBShoppingCart("{\"method\":\"get_list\",\"hbCallback\":\"onCart\"}");
		return result().getJSONArray("data");
	}

	/** the "lynxproductCollect"+appID broadcasts sent so far */
	private int cartSaves() {
		// Counts by action only, so saves from every earlier step of the same test add up.
		int saves = 0;
		for (android.content.Intent intent : shadowOf(p.activity.getApplication()).getBroadcastIntents()) {
			if (("lynxproductCollect" + AppsProjectInfo.getInstance(p.activity).appID).equals(intent.getAction())) {
				saves++;
			}
		}
		return saves;
	}

	/**
	 * A product carrying every key the cart demands. The price of 12.5 and the quantity string 2
	 * let the list check show how each one is returned.
	 */
	private static JSONObject item(int id) throws Exception {
		return new JSONObject("{\"price\":12.5,\"factoryId\":\"f1\",\"factoryName\":\"店\",\"imageurl\":\"http://h/1.png\","
				+ "\"modelIds\":\"m\",\"productCode\":\"P1\",\"quantity\":\"2\",\"rating\":\"5\",\"recordid\":\"r\","
				+ "\"sizeName1\":\"红\",\"sizeName2\":\"XL\",\"title\":\"T恤\",\"unit\":\"件\",\"currency\":\"1\"}").put("id", id);
	}

	@Test
	public void storageSavesGetsDeletesAndClears() throws Exception {
		p.android.VZHBStorage("{\"method\":\"save\",\"key\":\"a\",\"value\":\"1\"}");
		p.android.VZHBStorage("{\"method\":\"save\",\"key\":\"b\",\"value\":\"2\"}");
		// Saving a again replaces its value and does not repeat it in the key list, which keeps
		// first-save order: a,b.
		p.android.VZHBStorage("{\"method\":\"save\",\"key\":\"a\",\"value\":\"3\"}");
		assertEquals("3", get("a"));
		assertEquals("a,b", AppUtils.getStorgeKey(p.activity));

		// After delete, get answers an empty string rather than null, and a drops out of the key
		// list.
		p.android.VZHBStorage("{\"method\":\"delete\",\"key\":\"a\"}");
		assertEquals("", get("a"));
		assertEquals("b", AppUtils.getStorgeKey(p.activity));
		p.android.VZHBStorage("{\"method\":\"clear\"}");
		assertEquals("", get("b"));
		assertNull(get("never"));
	}

	@Test
	public void storageDoesNothingWithoutMethodOrCallback() throws Exception {
		// Without hbCallback, a get evaluates no script at all.
		p.android.VZHBStorage("{\"method\":\"get\",\"key\":\"a\"}");
		assertNull(p.lastScript());
		// A missing method and an unknown one both store nothing, as the empty key list shows.
		p.android.VZHBStorage("{\"key\":\"a\",\"value\":\"1\"}");
		p.android.VZHBStorage("{\"method\":\"put\",\"key\":\"a\",\"value\":\"1\"}");
		assertNull(get("a"));
		assertEquals("", AppUtils.getStorgeKey(p.activity));
	}

	@Test
	public void cartSavesListsDeletesAndClears() throws Exception {
		cart("save", item(7).toString());
		// Saved without an id. After 7 is deleted, the remaining row reports id 8.
		JSONObject noId = item(0);
		noId.remove("id");
		cart("save", noId.toString());
		assertEquals(2, cartSaves());
		JSONArray list = cartList();
		assertEquals("onCart", p.reply().getString("event"));
		assertEquals(2, list.length());
		JSONObject first = list.getJSONObject(0);
		assertEquals(7, first.getInt("id"));
		// The stored price of 12.5 read with getInt gives 12. amount comes back as 1 although
		// quantity is 2.
		assertEquals(12, first.getInt("price"));
		assertEquals(1, first.getInt("amount"));
		assertEquals("T恤", first.getString("title"));
		assertEquals("2", first.getString("quantity"));
		assertEquals("红", first.getString("sizeName1"));
		assertEquals("XL", first.getString("sizeName2"));

		cart("delete", "7");
		list = cartList();
		assertEquals(1, list.length());
		assertEquals(8, list.getJSONObject(0).getInt("id"));
		cart("clear", null);
		assertEquals(0, cartList().length());
	}

	@Test
	public void cartSavesNothingWithoutAllTheProductsKeys() throws Exception {
		JSONObject noTitle = item(7);
		noTitle.remove("title");
		// Only item 9 is stored. A missing title, a null value, the unknown method keep and a
		// delete with an empty id each leave the table as it was.
		cart("save", noTitle.toString());
		cart("save", null);
		cart("keep", item(8).toString());
		cart("save", item(9).toString());
		cart("delete", "");
		assertEquals(1, new DatabaseHelper(p.activity).getOrdersDao().queryForAll().size());
		// One broadcast matches the one stored row, so rejected saves send none.
		assertEquals(1, cartSaves());
	}

	@Test
	public void gpsGivesTheDevicesLastFix() throws Exception {
		p.android.VZHBGetGPSLocation("{\"hbCallback\":\"onGps\"}");
		// Before any fix exists, the latitude is an empty string.
		assertEquals("", result().getJSONObject("data").getString("lat"));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.66);
		fix.setLongitude(104.06);
		shadowOf((LocationManager) p.activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Idling lets the simulated fix reach the location manager before the next call reads it.
		BridgePage.idle();
		p.android.VZHBGetGPSLocation("{\"hbCallback\":\"onGps\"}");
		assertEquals("onGps", p.reply().getString("event"));
		assertEquals("30.66", result().getJSONObject("data").getString("lat"));
		assertEquals("104.06", result().getJSONObject("data").getString("lon"));
		// An empty or missing hbCallback answers nothing, so the last reply is still the onGps
		// one.
		p.android.VZHBGetGPSLocation("{\"hbCallback\":\"\"}");
		p.android.VZHBGetGPSLocation("{}");
		assertEquals("onGps", p.reply().getString("event"));
	}

	@Test
	public void userInfoTellsTheLoggedInMember() throws Exception {
		p.android.VZHBGetUserInfo("{\"hbCallback\":\"onUser\"}");
		JSONObject data = result().getJSONObject("data");
		// When logged out, the reply says so and omits memberId.
		assertFalse(data.getBoolean("isLogin"));
		assertFalse(data.has("memberId"));

		AppUtils.setLogin(true, p.activity);
		ConfigStore.saveConfig(p.activity, "MicroMallloginFile", "memberId", "m9", 5, true);
		ConfigStore.saveConfig(p.activity, "MicroMallloginFile", "loginName", "13800000000", 5, true);
		p.android.VZHBGetUserInfo("{\"hbCallback\":\"onUser\"}");
		data = result().getJSONObject("data");
		assertTrue(data.getBoolean("isLogin"));
		assertEquals("m9", data.getString("memberId"));
		// mobilePhone is taken from the stored loginName.
		assertEquals("13800000000", data.getString("mobilePhone"));
	}

	@Test
	public void projectInfoNeedsTheHomePagesAppAndMinaInfo() throws Exception {
		// as before the home page's reply has come
		ConfigStore.saveConfig(p.activity, "cache.data", "appInfo", "", 5, true);
		// With appInfo empty, no reply script is evaluated.
		p.android.VZHBGetProjectInfo("{\"hbCallback\":\"onProject\"}");
		assertNull(p.lastScript());

		JSONObject app = new JSONObject();
		// Fills each flag key the command requires with 0. minaInfo gets 1 in every key below.
		for (String key : "businessNewsHidden headlineNewsHidden iosOnekeyHidden moreButtonHidden newsCenterHidden productsHidden shangJiaEd".split(" ")) {
			app.put(key, "0");
		}
		JSONObject mina = new JSONObject();
		for (String key : ("allHidden homeOnekeyHidden listNewsHidden minaTemplate minaTemplateName miniAppId rollNewsHidden "
				+ "showCategory storeHidden subVersion type videoHidden").split(" ")) {
			mina.put(key, "1");
		}
		ConfigStore.saveConfig(p.activity, "cache.data", "appInfo", app.toString(), 5, true);
		ConfigStore.saveConfig(p.activity, "cache.data", "minaInfo", mina.toString(), 5, true);
		// With both caches filled, the reply nests appInfo and minaInfo as stored, plus dataInfo
		// and projectInfo built by the app.
		p.android.VZHBGetProjectInfo("{\"hbCallback\":\"onProject\"}");
		JSONObject data = result().getJSONObject("data");
		assertEquals("0", data.getJSONObject("appInfo").getString("shangJiaEd"));
		assertEquals("1", data.getJSONObject("minaInfo").getString("miniAppId"));
		assertEquals("49232", data.getJSONObject("dataInfo").getString("appId"));
		assertTrue(data.getJSONObject("projectInfo").has("payUrl"));
	}
}
