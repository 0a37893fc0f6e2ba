/*
 * End-to-end Robolectric tests of the product lists, run against the stub shop server. The lists
 * open in three ways: from the home page bridge by category code, from the search screen, and from
 * the category screen. Filters reach an open list as "productSearch" broadcasts carrying
 * ProductConditionBean lists, and "productList" restores the unfiltered first page. Rows are read
 * by asking each adapter for fresh views, and waits poll until the asynchronous replies have
 * changed adapter counts, visibility or log entries.
 */
package com.quamerio.shell.home_page.base.lynx.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.AppTestSupport;
import com.quamerio.base.AppsFragment;
import com.quamerio.base.JavaScriptBridge;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.lynx.product.LynxProductListLayoutSortFragment;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.ProductConditionBean;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.quamerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import com.quamerio.shell.tabs.lynxproductlist.layout1.ProductListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Product lists opened from the home page's H5 (bridge), the search screen and the category screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
	private AppsMainActivity activity;
	private JavaScriptBridge android;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		activity = AppTestSupport.startApp().get();
		// Tapping the first tab slot makes the home page current, so the WebView found next
		// belongs to it.
		activity.findViewById(R.id.tab_slot_0).performClick();
		idle();
		View web = activity.GetCurrentFragment().getView().findViewById(R.id.webview);
		// The bridge is kept so each test can request screens by page name as the H5 page would.
		android = (JavaScriptBridge) shadowOf((android.webkit.WebView) web).getJavascriptInterface("android");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AppsFragment top() {
		return (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The names of the rows shown. */
	private static String rows(ProductListAdapter adapter, ListView list) {
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// getView with a null convertView builds every row, even those that would be off
			// screen, so all names are read without scrolling.
			names.add(text(adapter.getView(i, null, list), R.id.textview_name));
		}
		return names.toString();
	}

	/** Opens category C01 as an H5 page does, once both of its first-page replies are in. */
	private Home_PageBaseLynxProductsListFragment openCategory() throws Exception {
		// Clearing the log first starts the tag count at zero, so entries from earlier screens
		// cannot satisfy the wait below.
		ShadowLog.clear();
		android.VZHBNavigateTo("{\"pageName\":\"tab_product_list\",\"data\":{\"code\":\"C01\",\"title\":\"小学辅导\"}}");
		idle();
		Home_PageBaseLynxProductsListFragment list = (Home_PageBaseLynxProductsListFragment) top();
		AppTestSupport.waitUntil(() -> ShadowLog.getLogsForTag("data---123--------").size() == 2);
		return list;
	}

	private void send(String action, ProductConditionBean... conditions) {
		ArrayList<ProductConditionBean> list = new ArrayList<ProductConditionBean>();
		for (ProductConditionBean condition : conditions) {
			list.add(condition);
		}
		// The conditions travel as an ArrayList extra under "list_value"; idling delivers the
		// broadcast to the registered list fragments.
		activity.sendBroadcast(new Intent(action).putExtra("list_value", list));
		idle();
	}

	@Test
	public void categoryFromTheBridgePagesToItsEndAndOpensADetail() throws Exception {
		Home_PageBaseLynxProductsListFragment list = openCategory();
		assertEquals("[小学数学一对一, 小学英语一对一, 小学语文小班, 小学奥数小班]", rows(list.adapter, list.listView));
		View row = list.adapter.getView(0, null, list.listView);
		// Price and unit are separate views, joined here as "180.00/课时".
		assertEquals("180.00/课时", text(row, R.id.textview_price) + text(row, R.id.textview_unit));
		assertEquals("小学辅导", ((TextView) activity.findViewById(R.id.apps_navigation_title)).getText().toString());
		assertEquals(View.VISIBLE, list.getView().findViewById(R.id.liner_search).getVisibility());

		HeaderViewListAdapter all = (HeaderViewListAdapter) list.listView.getAdapter();
		// The list's adapter wraps ProductListAdapter with the header and footer, so the footer is
		// its last item; clicking it requests the next page.
		TextView footer = (TextView) ((ViewGroup) all.getView(all.getCount() - 1, null, list.listView)).getChildAt(0);
		footer.performClick();
		AppTestSupport.waitUntil(() -> list.adapter.getCount() == 5);
		assertEquals("小学作文小班", text(list.adapter.getView(4, null, list.listView), R.id.textview_name));
		// The second page adds one row, the fifth, and the footer then shows the last-page text.
		assertEquals("已经是最后一页", footer.getText().toString());
		assertTrue(list.isLastPage);

		// The row at position 2 opens the product detail page for productId=12 in a WebView.
		list.listView.performItemClick(null, 2, 0);
		idle();
		assertEquals("file:///android_asset/HybridH5/productDetail.html?productId=12",
				shadowOf((android.webkit.WebView) top().getView().findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void searchRefusesAnEmptyFieldFindsByNameAndShowsWhenNothingIsFound() throws Exception {
		android.VZHBNavigateTo("{\"pageName\":\"tab_hp_search\"}");
		idle();
		AppsFragment search = top();
		search.getView().findViewById(R.id.search_button).performClick();
		// An empty field only shows a toast, and the search screen stays on top.
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		assertTrue(top() == search);

		((EditText) search.getView().findViewById(R.id.search_edit)).setText(" 一对一 ");
		search.getView().findViewById(R.id.search_button).performClick();
		idle();
		Home_PageBaseLynxProductsListNoFragment found = (Home_PageBaseLynxProductsListNoFragment) top();
		AppTestSupport.waitUntil(() -> found.listView.getVisibility() == View.VISIBLE);
		assertEquals("[小学数学一对一, 小学英语一对一, 初中数学一对一, 高中化学一对一]", rows(found.adapter, found.listView));
		assertTrue(found.isLastPage);
		found.listView.performItemClick(null, 3, 0);
		idle();
		assertTrue(((VZHBWebView) top()).getArguments().getString("url").endsWith("productId=21"));

		// Two back presses leave the detail page and then the result list, returning to the search
		// screen.
		activity.onBackPressed();
		activity.onBackPressed();
		idle();
		((EditText) search.getView().findViewById(R.id.search_edit)).setText("钢琴");
		search.getView().findViewById(R.id.search_button).performClick();
		idle();
		Home_PageBaseLynxProductsListNoFragment none = (Home_PageBaseLynxProductsListNoFragment) top();
		// Nothing matches 钢琴, so the empty view shows 暂无数据 in place of the list.
		AppTestSupport.waitUntil(() -> none.emptyView.getVisibility() == View.VISIBLE);
		assertEquals("暂无数据", ((TextView) none.emptyView.getChildAt(0)).getText().toString());
	}

	@Test
	public void searchFromACategoryIsSwitchedByTheBroadcasts() throws Exception {
		Home_PageBaseLynxProductsListFragment list = openCategory();
		list.getView().findViewById(R.id.liner_search).performClick();
		idle();
		AppsFragment search = top();
		((EditText) search.getView().findViewById(R.id.search_edit)).setText("小班");
		search.getView().findViewById(R.id.search_button).performClick();
		idle();
		Home_PageBaseLynxProductsListNoFragment found = (Home_PageBaseLynxProductsListNoFragment) top();
		AppTestSupport.waitUntil(() -> found.adapter.getCount() == 3);
		assertEquals("[小学语文小班, 小学奥数小班, 小学作文小班]", rows(found.adapter, found.listView));

		// The filter replaces the 小班 search results with the products matching grade 三年级 of any
		// class type, fetched behind a loading dialog.
		send("productSearch", new ProductConditionBean("年级", "三年级"), new ProductConditionBean("班型", "全部"));
		AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		AppTestSupport.waitUntil(() -> found.adapter.getCount() == 3 && found.listView.getVisibility() == View.VISIBLE
				&& "[小学数学一对一, 小学语文小班, 小学作文小班]".equals(rows(found.adapter, found.listView)));

		// productList drops the filters and reloads the first page of four, which no longer counts
		// as the last page.
		send("productList");
		AppTestSupport.waitUntil(() -> found.adapter.getCount() == 4 && !found.isLastPage);
		assertEquals("[小学数学一对一, 小学英语一对一, 小学语文小班, 小学奥数小班]", rows(found.adapter, found.listView));
	}

	@Test
	public void categoryListIsFilteredByTheBroadcastsAndItsMenuOpensTheCategories() throws Exception {
		Home_PageBaseLynxProductsListFragment list = openCategory();
		// Filtering by class type 一对一 leaves the two matching rows of the category's first page.
		send("productSearch", new ProductConditionBean("班型", "一对一"));
		AppTestSupport.waitUntil(() -> list.adapter.getCount() == 2);
		assertEquals("[小学数学一对一, 小学英语一对一]", rows(list.adapter, list.listView));
		send("productList");
		AppTestSupport.waitUntil(() -> list.adapter.getCount() == 4);

		// The navigation bar's menu button opens the category sort screen.
		activity.findViewById(R.id.button).performClick();
		idle();
		assertTrue(top() instanceof LynxProductListLayoutSortFragment);
	}

	@Test
	public void categoryScreenListsTheCategoriesAndOpensOne() throws Exception {
		android.VZHBNavigateTo("{\"pageName\":\"tab_product\"}");
		idle();
		AppsFragment sort = top();
		ListView categories = (ListView) sort.getView().findViewById(R.id.listView);
		// The category screen fills its list from the server, three categories here, under the
		// title 商品分类.
		AppTestSupport.waitUntil(() -> categories.getAdapter().getCount() == 3);
		assertEquals("商品分类", ((TextView) activity.findViewById(R.id.apps_navigation_title)).getText().toString());
		View second = categories.getAdapter().getView(1, null, categories);
		assertEquals("初中辅导", text(second, R.id.gallery_bt));

		// Tapping a category opens its product list, titled with the category name.
		second.findViewById(R.id.gallery_bt).performClick();
		idle();
		Home_PageBaseLynxProductsListFragment list = (Home_PageBaseLynxProductsListFragment) top();
		AppTestSupport.waitUntil(() -> list.adapter.getCount() == 3);
		assertEquals("[初中数学一对一, 初中物理小班, 中考冲刺班]", rows(list.adapter, list.listView));
		assertEquals("初中辅导", ((TextView) activity.findViewById(R.id.apps_navigation_title)).getText().toString());
	}
}
