/*
 * Exercises the member's order list and order detail pages against the local server. Member 1001
 * is saved in MicroMallloginFile before each test. open pushes a detail page and waits until its
 * orderId is set and its loading dialog has closed. top returns whichever fragment sits in
 * apps_fragment_content, and dialogMessage and tapDialog read and press the latest dialog. Every
 * step waits on the next visible change rather than on a fixed delay.
 */
package com.quamerio.base.lynx.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.AppTestSupport;
import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member's orders, an order's detail, cancelling it and paying for it. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	private AppsMainActivity activity;
	private AppsRootFragment home;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		activity = AppTestSupport.startApp().get();
		home = (AppsRootFragment) activity.GetCurrentFragment();
		// Stored after startApp but before any order page is pushed.
		ConfigStore.saveConfig(activity, "MicroMallloginFile", "memberId", "1001", 5, true);
	}

	private AppsFragment top() {
		return (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	private String text(int id) {
		return ((TextView) top().getView().findViewById(id)).getText().toString();
	}

	private static String rowText(ListView list, int row, int id) {
		// Adapter position 0 holds no order, so row 0 maps to position 1.
		return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(id)).getText().toString();
	}

	/** the order's detail pushed as the order list pushes it, once its reply has arrived */
	private LynxProductListLayout1OrderDatailFragment open(String orderId) throws Exception {
		Bundle arguments = new Bundle();
		arguments.putString("orderId", orderId);
		LynxProductListLayout1OrderDatailFragment detail = new LynxProductListLayout1OrderDatailFragment();
		detail.setArguments(arguments);
		home.pushNext(detail, true);
		// Both conditions are awaited so the detail's fields hold the reply before a test reads
		// them.
		AppTestSupport.waitUntil(() -> orderId.equals(detail.orderId) && !detail.loadingDialog.isShowing());
		return detail;
	}

	/** the message of the latest ButtonDialog, null while a loading dialog is the latest */
	private static String dialogMessage() {
		// A loading dialog has no txt_dialog_message view, so this lookup returns null while one
		// is the latest dialog.
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message);
		return message == null ? null : message.getText().toString();
	}

	private void tapDialog(int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	@Test
	public void anOrderOfTheListIsCancelledFromItsDetail() throws Exception {
		LynxProductListLayout1OrderFragment orders = new LynxProductListLayout1OrderFragment();
		home.pushNext(orders, true);
		AppTestSupport.waitUntil(() -> orders.getView() != null);
		ListView list = (ListView) orders.getView().findViewById(R.id.order_list);
		// The list fills asynchronously, so the five orders are polled for rather than counted at
		// once.
		AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals("我的订单", ((TextView) activity.findViewById(R.id.apps_navigation_title)).getText().toString());
		assertEquals("订单号：20240615000057", rowText(list, 0, R.id.order_row_num));
		assertEquals("2024-06-15 10:30", rowText(list, 0, R.id.order_row_time));
		assertEquals("待发货", rowText(list, 0, R.id.order_row_status));
		assertEquals("￥430.00", rowText(list, 0, R.id.order_row_total));
		assertEquals("已发货", rowText(list, 1, R.id.order_row_status));

		// Position 1 is the first order, matching the offset used in rowText.
		list.performItemClick(null, 1, 0);
		// Waits until the detail has replaced the list on top and finished loading.
		AppTestSupport.waitUntil(() -> top() != orders && !((LynxProductListLayout1OrderDatailFragment) top()).loadingDialog.isShowing());
		assertEquals("20240615000057", text(R.id.micro_order_list_num));
		assertEquals("张三", text(R.id.micro_order_list_Name));
		assertEquals("￥430.00", text(R.id.product_list_total_prices));
		assertEquals("待发货", text(R.id.micro_order_list_staue));

		// The remove button asks for confirmation first; dialog_butOk confirms, and the result
		// then appears in a new dialog.
		top().getView().findViewById(R.id.textView_remove_order).performClick();
		tapDialog(R.id.dialog_butOk);
		AppTestSupport.waitUntil(() -> "取消订单成功".equals(dialogMessage()));
		// after both detail replies (onCreateView and onResume ask): the header and the first of the two products
		assertEquals(2, ((ListView) top().getView().findViewById(R.id.order_list_projects_show_detail)).getCount());
		// Closing the success dialog pops back to the list, which reloads and shows the order as
		// cancelled.
		tapDialog(R.id.dialog_butSumit);
		AppTestSupport.waitUntil(() -> top() == orders && "已取消".equals(rowText(list, 0, R.id.order_row_status)));
	}

	@Test
	public void anUnknownOrderShowsTheEmptyView() throws Exception {
		LynxProductListLayout1OrderDatailFragment detail = open("999");
		// The server returns no order for 999, so the empty view shows in place of the scroll
		// view.
		assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.micro_mall_order_detail_empty).getVisibility());
		assertFalse(detail.getView().findViewById(R.id.micro_mall_order_detail_scrollview).isShown());
	}

	@Test
	public void aFailedOrderCannotBeCancelled() throws Exception {
		LynxProductListLayout1OrderDatailFragment detail = open("49");
		// The server reports order 49 as failed.
		assertEquals("交易失败", text(R.id.micro_order_list_staue));

		detail.getView().findViewById(R.id.textView_remove_order).performClick();
		tapDialog(R.id.dialog_butOk);
		AppTestSupport.waitUntil(() -> "取消订单失败".equals(dialogMessage()));
		// Dismissing the failure dialog closes it and leaves the detail on top, unlike the success
		// case, which pops the page.
		tapDialog(R.id.dialog_butSumit);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertSame(detail, top());
	}

	@Test
	public void payingAsksTheGatewayAndShowsTheUnpaidAnswer() throws Exception {
		LynxProductListLayout1OrderDatailFragment detail = open("57");
		View pay = detail.getView().findViewById(R.id.textView_pay_order);
		// Order 57 is payable, so its pay button is visible.
		assertEquals(View.VISIBLE, pay.getVisibility());
		pay.performClick();

		AppTestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// The detail page stays resumed after the unpaid answer; a failed payment does not
		// navigate away.
		assertTrue(detail.isResumed());
	}
}
