/*
 * Calls the bridge's display commands and inspects what Robolectric recorded. The latest toast is
 * read through ShadowToast and the latest dialog through ShadowDialog, and views are then found by
 * id in the dialog's window. Answers to the page are read through BridgePage.reply. A command that
 * should show nothing is checked by the latest dialog staying the same object. Pickers are driven
 * by setting their NumberPicker wheels, the children of the picker_wheels group, before tapping
 * submit.
 */
package com.quamerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quamerio.AppTestSupport;
import com.quamerio.base.pickerview.OptionsPickerView;
import com.quamerio.base.pickerview.TimePickerView;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.views.HybridDialog;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.chengdoukewaifudao.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bridge commands that show something over the page: toasts, the HUD, alerts and pickers. */
@RunWith(RobolectricTestRunner.class)
public class BridgeDialogTest {
	private BridgePage p;

	@Before
	public void setUp() throws Exception {
		p = new BridgePage("http://www.hybrid-shop.example/HybridH5/myGroup.html");
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Wheels are indexed in the order they were added. For the location picker, 0 is province, 1
	 * city and 2 district. For the date picker, 0 is the year.
	 */
	private static NumberPicker wheel(Dialog picker, int index) {
		return (NumberPicker) ((ViewGroup) picker.findViewById(R.id.picker_wheels)).getChildAt(index);
	}

	@Test
	public void toastsAndTheLoadingHud() {
		// The default status shows a plain text toast. success and fail use a custom view whose
		// icon is the gou or the cha drawable.
		p.android.VZHBShowToast("{\"msg\":\"好\",\"status\":\"default\"}");
		assertEquals("好", ShadowToast.getTextOfLatestToast());
		p.android.VZHBShowToast("{\"msg\":\"已保存\",\"status\":\"success\"}");
		View toast = ShadowToast.getLatestToast().getView();
		assertEquals("已保存", text(toast, R.id.show_toast_textview));
		assertEquals(R.drawable.gou, shadowOf(toast.findViewById(R.id.show_toast_prompt).getBackground()).getCreatedFromResId());
		p.android.VZHBShowToast("{\"msg\":\"失败\",\"status\":\"fail\"}");
		toast = ShadowToast.getLatestToast().getView();
		assertEquals(R.drawable.cha, shadowOf(toast.findViewById(R.id.show_toast_prompt).getBackground()).getCreatedFromResId());

		// The loading status opens a LoadingDialog instead of a toast and keeps it up until it is
		// dismissed.
		p.android.VZHBShowToast("{\"msg\":\"加载中\",\"status\":\"loading\"}");
		Dialog hud = ShadowDialog.getLatestDialog();
		assertTrue(hud instanceof LoadingDialog && hud.isShowing());
		assertEquals("加载中", text(hud.getWindow().getDecorView(), R.id.loading_message));
		// A dismiss without msg and a hide both leave the HUD up. Only a dismiss carrying a msg
		// key closes it.
		p.android.VZHBShowToast("{\"status\":\"dismiss\"}");
		p.android.VZHBShowToast("{\"msg\":\"\",\"status\":\"hide\"}");
		assertTrue(hud.isShowing());
		p.android.VZHBShowToast("{\"msg\":\"\",\"status\":\"dismiss\"}");
		assertFalse(hud.isShowing());
	}

	@Test
	public void alertCallsBackWithTheTappedButtonsIndex() throws Exception {
		p.android.VZHBShowAlert("{\"msg\":\"删除?\",\"hbCallback\":\"onAlert\",\"buttons\":[\"取消\",\"确定\",\"稍后\"]}");
		HybridDialog alert = (HybridDialog) ShadowDialog.getLatestDialog();
		View view = alert.getWindow().getDecorView();
		assertEquals("提示", text(view, R.id.title));
		assertEquals("删除?", text(view, R.id.message));
		assertEquals("稍后", text(view, R.id.three));
		// Three buttons fill slots one to three, so the fourth slot is hidden.
		assertEquals(View.GONE, view.findViewById(R.id.four).getVisibility());
		view.findViewById(R.id.three).performClick();
		assertFalse(alert.isShowing());
		assertEquals("onAlert", p.reply().getString("event"));
		// The index is zero-based and sent as a string, so the third button gives 2.
		assertEquals("2", p.reply().getJSONObject("result").getJSONObject("data").getString("buttonIndex"));

		// Giving no buttons, or buttons as a string instead of an array, opens no new alert.
		p.android.VZHBShowAlert("{\"msg\":\"删除?\",\"hbCallback\":\"onAlert\"}");
		p.android.VZHBShowAlert("{\"msg\":\"删除?\",\"hbCallback\":\"onAlert\",\"buttons\":\"确定\"}");
		assertSame(alert, ShadowDialog.getLatestDialog());
	}

	@Test
	public void locationPickerSendsTheChosenRegionToThePage() throws Exception {
		// the regions that the home page downloads from the shop server (data/regions.json)
		AppTestSupport.waitUntil(() -> !AppUtils.getProvinceCityJson(p.activity).isEmpty());
		// Space-separated default names are selected on opening, so submitting at once returns
		// them unchanged.
		p.android.VZHBShowPickerView("{\"hbCallback\":\"onArea\",\"title\":\"地区\",\"type\":\"location\",\"defaultValue\":\"浙江省 杭州市 西湖区\"}");
		// The picker is not there right after the call, hence the wait before reading the latest
		// dialog.
		AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OptionsPickerView);
		OptionsPickerView picker = (OptionsPickerView) ShadowDialog.getLatestDialog();
		assertEquals("地区", text(picker.getWindow().getDecorView(), R.id.picker_title));
		picker.findViewById(R.id.picker_submit).performClick();
		assertEquals("onArea", p.reply().getString("event"));
		assertEquals(new JSONArray("[\"浙江省\",\"杭州市\",\"西湖区\"]").toString(), p.reply().getJSONObject("result").getJSONArray("data").toString());
		// The toast joins the chosen names with no separator and appends the callback name.
		assertEquals("浙江省杭州市西湖区onArea", ShadowToast.getTextOfLatestToast());

		// Turning the province wheel lists that province's cities and districts.
		p.android.VZHBShowPickerView("{\"hbCallback\":\"onArea\",\"title\":\"地区\",\"type\":\"location\",\"defaultValue\":\"浙江省,宁波市\"}");
		// A comma-separated default also preselects the regions. Its district wheel then holds two
		// entries, a max value of 1.
		AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != picker);
		OptionsPickerView again = (OptionsPickerView) ShadowDialog.getLatestDialog();
		assertEquals(1, wheel(again, 2).getMaxValue());
		wheel(again, 0).setValue(0);
		// setValue alone fires no listener, so onValueChange is called by hand with old value 1
		// and new value 0 to refill the lower wheels.
		again.onValueChange(wheel(again, 0), 1, 0);
		assertEquals(1, wheel(again, 1).getMaxValue());
		assertEquals(3, wheel(again, 2).getMaxValue());
		wheel(again, 2).setValue(2);
		again.findViewById(R.id.picker_submit).performClick();
		// Province 0 with district 2 gives this result, which shows the lower wheels were rebuilt
		// from the new province.
		assertEquals("[\"四川省\",\"成都市\",\"武侯区\"]", p.reply().getJSONObject("result").getJSONArray("data").toString());
	}

	@Test
	public void timeAndDatePickersOnlyToastTheChoice() {
		p.android.VZHBShowPickerView("{\"hbCallback\":\"cb\",\"title\":\"日期\",\"type\":\"date\",\"defaultValue\":\"2020-02-29\"}");
		Dialog date = ShadowDialog.getLatestDialog();
		assertTrue(date instanceof TimePickerView);
		assertEquals(3, ((ViewGroup) date.findViewById(R.id.picker_wheels)).getChildCount());
		date.findViewById(R.id.picker_submit).performClick();
		// The toast starts with the date and a space.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("2020-02-29 "));
		p.android.VZHBShowPickerView("{\"hbCallback\":\"cb\",\"title\":\"日期\",\"type\":\"date\",\"defaultValue\":\"2020-02-29\"}");
		Dialog other = ShadowDialog.getLatestDialog();
		// Year 2021 has no 29 February, so the day drops to 28.
		wheel(other, 0).setValue(2021);
		other.findViewById(R.id.picker_submit).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("2021-02-28 "));

		p.android.VZHBShowPickerView("{\"hbCallback\":\"cb\",\"title\":\"时间\",\"type\":\"time\",\"defaultValue\":\"08:30:05\"}");
		Dialog time = ShadowDialog.getLatestDialog();
		// Wheel 1 holds the minutes, set from the default 08:30:05.
		assertEquals(30, wheel(time, 1).getValue());
		time.findViewById(R.id.picker_cancel).performClick();
		assertEquals("取消", ShadowToast.getTextOfLatestToast());
		// None of the pickers so far has evaluated any script on the page.
		assertNull(p.lastScript());

		// An unknown type or a missing defaultValue opens no picker.
		p.android.VZHBShowPickerView("{\"hbCallback\":\"cb\",\"title\":\"时间\",\"type\":\"week\",\"defaultValue\":\"\"}");
		p.android.VZHBShowPickerView("{\"hbCallback\":\"cb\",\"title\":\"时间\",\"type\":\"time\"}");
		assertSame(time, ShadowDialog.getLatestDialog());
	}
}
