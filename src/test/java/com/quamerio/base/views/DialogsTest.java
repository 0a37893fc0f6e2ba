/*
 * Robolectric tests for the app's dialogs and its custom toast. Each dialog is shown on a live
 * activity and its buttons are pressed by view id or by the back key. One Recorder implements both
 * callback interfaces and appends a label per callback to calls. The tests compare the recorded
 * order and the dialog's showing state after each step.
 */
package com.quamerio.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quamerio.chengdoukewaifudao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The message, confirm, action-sheet and lottery dialogs and the result toast. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private Activity activity;
	private final List<String> calls = new ArrayList<String>();

	/**
	 * One type serves both the button callbacks and the action-sheet callbacks, so taps on several
	 * dialogs in a test append to the same ordered list.
	 */
	private final class Recorder implements DialogCallback, ActionSheetListener {
		public void DialogLeftBTOnClick() { calls.add("left"); }
		public void DialogRigtBTOnClick() { calls.add("right"); }
		public void DialogOneButton() { calls.add("one"); }
		public void callBack() { calls.add("back"); }
		public void DialogItems1OnClick() { calls.add("item1"); }
		public void DialogItems2OnClick() { calls.add("item2"); }
	}

	@Before
	public void setUp() {
		// setup() runs the activity through create, start, resume and visible, so dialogs have a
		// window to attach to.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	/** The back key, once the window is up. */
	private static void back(Dialog dialog) {
		shadowOf(Looper.getMainLooper()).idle();
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Idling after the key events lets the dismissal run before the caller checks isShowing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void buttonDialogRoutesEachRowsButtonsAndBack() {
		// The constructor argument picks the layout; with 2 the one-button row is absent, and with
		// 1 the two-button row is absent.
		ButtonDialog confirm = new ButtonDialog(activity, 2);
		confirm.show();
		// The message is set after show, so the dialog's views already exist when it is written.
		confirm.setDialogMessage("确定要退出吗？");
		confirm.setDialogBtClickinterfaceListen(new Recorder());
		assertEquals("确定要退出吗？", text(confirm, R.id.txt_dialog_message));
		assertNull(confirm.findViewById(R.id.linear_dialog_oneBut));
		// OK reports the left callback and Cancel the right one; the back key then reports
		// callBack and closes the dialog.
		tap(confirm, R.id.dialog_butOk);
		tap(confirm, R.id.dialog_butCancel);
		back(confirm);
		assertFalse(confirm.isShowing());

		ButtonDialog notice = new ButtonDialog(activity, 1);
		notice.show();
		notice.setDialogBtClickinterfaceListen(new Recorder());
		assertNull(notice.findViewById(R.id.linear_dialog_twoBut));
		tap(notice, R.id.dialog_butSumit);
		// Both dialogs share calls, so their events come in the order of the taps.
		assertEquals("[left, right, back, one]", calls.toString());
	}

	@Test
	public void buttonDialogTakesATitle() {
		ButtonDialog dialog = new ButtonDialog(activity, 1);
		// The title is given as a string resource before show, and the shadow reads the resolved
		// text.
		dialog.setDialogTitle(R.string.sure);
		dialog.show();
		assertEquals("确定", shadowOf(dialog).getTitle());
	}

	@Test
	public void itemsDialogReportsTheTappedItemAndBack() {
		ItemsDialog sheet = new ItemsDialog(activity);
		sheet.show();
		sheet.setDialogItems2Message("拍照");
		sheet.setDialogItemsBtClickinterfaceListen(new Recorder());
		assertEquals("拍照", text(sheet, R.id.items2));
		tap(sheet, R.id.items2);
		tap(sheet, R.id.items1);
		back(sheet);
		assertEquals("[item2, item1, back]", calls.toString());
		assertFalse(sheet.isShowing());
	}

	@Test
	public void customToastShowsItsTitleWithTheSuccessOrErrorIcon() {
		CustomToast toast = new CustomToast(activity);
		toast.setToastTitle("登录成功");
		// false picks the error icon, so the prompt's background is built from R.drawable.erro.
		toast.setToastTextView(false);
		toast.show();
		View view = ShadowToast.getLatestToast().getView();
		assertEquals("登录成功", ((TextView) view.findViewById(R.id.show_toast_textview)).getText().toString());
		assertEquals(R.drawable.erro, shadowOf(view.findViewById(R.id.show_toast_prompt).getBackground()).getCreatedFromResId());
	}

	@Test
	public void userInfoDialogChecksNameAndPhoneThenReportsTheButtons() {
		UserInfoDialog dialog = new UserInfoDialog(activity);
		dialog.show();
		dialog.setDialogBtClickinterfaceListen(new Recorder());
		EditText name = (EditText) dialog.findViewById(R.id.roulette_test);
		EditText phone = (EditText) dialog.findViewById(R.id.roulette_phone);
		// Each row holds a name, a phone number and the toast that the failed check is expected to
		// show.
		String[][] cases = { { "", "13800138000", "姓名不能为空" }, { "张三", "", "手机号码不能为空" },
				{ "张三", "1380013800", "请输入11位手机号码" }, { "欧阳张三李四", "13800138000", "姓名不能超过10个字符" } };
		for (String[] c : cases) {
			name.setText(c[0]);
			phone.setText(c[1]);
			assertFalse(dialog.isValid());
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// The phone field still holds the last case's 11-digit number, so fixing the name alone
		// makes the form valid.
		name.setText("张三");
		assertTrue(dialog.isValid());
		tap(dialog, R.id.roulette_dialog_butOk);
		tap(dialog, R.id.roulette_dialog_butCancel);
		assertEquals("[left, right]", calls.toString());
		// Pressing either button reports it but leaves this dialog open.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void timesDialogReportsItsOneButton() {
		TimesDialog dialog = new TimesDialog(activity);
		dialog.show();
		dialog.setTimesDialogMessage("今天还有1次抽奖机会");
		dialog.setDialogBtClickinterfaceListen(new Recorder());
		assertEquals("今天还有1次抽奖机会", text(dialog, R.id.times_message));
		// The only button reports DialogOneButton.
		tap(dialog, R.id.times_sure);
		assertEquals("[one]", calls.toString());
	}
}
