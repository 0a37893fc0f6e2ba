/*
 * Drives member login and logout the way the More tab's web page does. Each test starts the stub
 * server and the app, clicks tab slot 4, and takes the "android" JavaScript bridge from the More
 * fragment's web view. It then calls the bridge's methods as the page script would. Outcomes are
 * checked in four places: the MicroMallloginFile config, toasts, the fragment on top, and the last
 * script the app evaluated in that web view. openMorePage has to run before lastScript, because it
 * is what sets more.
 */
package com.quamerio.shell.tabs.member.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;

import com.quamerio.AppTestSupport;
import com.quamerio.base.JavaScriptBridge;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.quamerio.shell.more.layout2.MoreLayout2Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in on the member tab's login screen, as the More page asks for it, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MemberLayout1FragmentTest {
	private AppsMainActivity activity;
	/**
	 * This is set by openMorePage, and lastScript reads its mWebView. Until a page has been opened
	 * it is null.
	 */
	private MoreLayout2Fragment more;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		activity = AppTestSupport.startApp().get();
	}

	private void idle() {
		// Runs everything queued on the main looper, so fragment transactions and posted callbacks
		// finish before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment top() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	/** The More tab's page, whose script calls the app's bridge. */
	private JavaScriptBridge openMorePage() {
		activity.findViewById(R.id.tab_slot_4).performClick();
		idle();
		more = (MoreLayout2Fragment) activity.GetCurrentFragment();
		return (JavaScriptBridge) shadowOf(more.mWebView).getJavascriptInterface("android");
	}

	/** The page's login button; then the phone and password are typed in and sent. */
	private MemberLayout1Fragment logIn(String phone, String password) {
		// The bridge only schedules the navigation. The login fragment becomes top after idle()
		// runs the transaction.
		openMorePage().VZHBNavigateTo("{\"pageName\":\"member_login\"}");
		idle();
		MemberLayout1Fragment login = (MemberLayout1Fragment) top();
		((EditText) login.getView().findViewById(R.id.member_login_phone)).setText(phone);
		((EditText) login.getView().findViewById(R.id.member_login_password)).setText(password);
		// This only clicks. Callers wait for the result themselves, because empty-field toasts
		// show at once while the server's answer comes later.
		login.getView().findViewById(R.id.member_login_button).performClick();
		return login;
	}

	private String lastScript() {
		return shadowOf(more.mWebView).getLastEvaluatedJavascript();
	}

	@Test
	public void loginWithTheRightPasswordKeepsTheMemberAndGoesBackToThePage() throws Exception {
		logIn("13800000001", "123456");
		// isLogin only turns true once the reply has been handled, so the stored fields are read
		// after this wait.
		AppTestSupport.waitUntil(() -> AppUtils.isLogin(activity));

		// The stored values are the stub server's data for phone 13800000001: id 1001, the phone
		// as login name, the name and card VIP0001.
		assertEquals("1001", ConfigStore.readConfig(activity, "MicroMallloginFile", "memberId", null, 5));
		assertEquals("13800000001", ConfigStore.readConfig(activity, "MicroMallloginFile", "loginName", null, 5));
		assertEquals("张三", ConfigStore.readConfig(activity, "MicroMallloginFile", "savemUsername", null, 5));
		assertEquals("VIP0001", ConfigStore.readConfig(activity, "MicroMallloginFile", "cardNo", null, 5));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		idle();
		assertEquals(more, top());
		// The More page is reloaded after login. The reload is checked only by the loaded URL
		// ending in isAppLogin=false.
		assertTrue(shadowOf(more.mWebView).getLastLoadedUrl().endsWith("isAppLogin=false"));
		// The name reaches the page as the argument "张三," (the name followed by a comma) to
		// updateUserInfoInAndroid. The wait covers the time until that script is evaluated.
		AppTestSupport.waitUntil(() -> "javascript:updateUserInfoInAndroid(\"张三,\")".equals(lastScript()));
	}

	@Test
	public void aPageGetsTheLoggedInMembersAvatarAndEmail() throws Exception {
		logIn("13800000001", "123456");
		AppTestSupport.waitUntil(() -> "javascript:updateUserInfoInAndroid(\"张三,\")".equals(lastScript()));

		((JavaScriptBridge) shadowOf(more.mWebView).getJavascriptInterface("android")).VZHBGetUserInfo("{\"hbCallback\":\"onUser\"}");
		idle();
		// The user JSON sits inside a quoted script string, so its quotes show up as \" in the
		// evaluated script. The avatar is an empty string.
		assertTrue(lastScript().contains("\\\"avatar\\\":\\\"\\\""));
		assertTrue(lastScript().contains("\\\"email\\\":\\\"zhangsan@example.com\\\""));
	}

	@Test
	public void aWrongPasswordShowsTheServersReasonAndStays() throws Exception {
		MemberLayout1Fragment login = logIn("13800000001", "654321");
		// The toast carries the server's own message, so it is awaited rather than read at once.
		AppTestSupport.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

		assertFalse(AppUtils.isLogin(activity));
		// The same login fragment instance stays on top after a refused password.
		assertEquals(login, top());
	}

	@Test
	public void anEmptyPhoneOrPasswordIsRefused() throws Exception {
		MemberLayout1Fragment login = logIn("", "123456");
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) login.getView().findViewById(R.id.member_login_phone)).setText("13800000001");
		((EditText) login.getView().findViewById(R.id.member_login_password)).setText("");
		login.getView().findViewById(R.id.member_login_button).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// No dialog exists at all, which shows that neither refused attempt got past the
		// empty-field checks to anything that opens a dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void logOutThroughTheBridgeClearsTheLoginAndTellsThePage() throws Exception {
		// The login state is written directly, so only the logout path goes through the app.
		AppUtils.setLogin(true, activity);
		ConfigStore.saveConfig(activity, "MicroMallloginFile", "savemUsername", "张三", 5, true);
		JavaScriptBridge page = openMorePage();

		page.VZHBLogout("{\"hbCallback\":\"onLogout\"}");
		// Logout waits for a confirm dialog. Clicking dialog_butOk confirms, and idle() lets the
		// clearing and the script to the page run.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		idle();

		assertFalse(AppUtils.isLogin(activity));
		// The stored name reads back as an empty string, not as the null default, so the key is
		// overwritten rather than removed.
		assertEquals("", ConfigStore.readConfig(activity, "MicroMallloginFile", "savemUsername", null, 5));
		// The page is answered through hbCallback with a JSON string whose event is the callback
		// name it passed in, onLogout.
		assertTrue(lastScript().startsWith("javascript:hbCallback(\"{\\\"event\\\":\\\"onLogout\\\""));
	}
}
