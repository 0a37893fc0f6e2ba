/*
 * Covers the More tab in its four layouts. The layout is chosen by writing AppsDataInfo's private
 * moreLayout field before the app starts; tearDown sets it back to layout2 because that instance
 * belongs to the application. start can log a member in by saving the login flag and member id
 * before the activity launches. openMoreTab then clicks tab slot 4 and keeps the fragment and its
 * WebView. Page effects are read as the last evaluated script, so most tests wait for an exact
 * script string. Layout 1's native actions go through the page's myCenter interface, called by
 * reflection.
 */
package com.quamerio.shell.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quamerio.AppTestSupport;
import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsMoreFragment;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.lynx.car.LynxProductListLayout1CarFragment;
import com.quamerio.base.lynx.order.LynxProductListLayout1OrderFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.quamerio.shell.more.layout1.MoreLayout1Fragment;
import com.quamerio.shell.more.layout2.MoreLayout2Fragment;
import com.quamerio.shell.more.layout3.MoreLayout3Fragment;
import com.quamerio.shell.more.layout4.MoreLayout4Fragment;
import com.quamerio.shell.tabs.about_merchant.layout5.About_MerchantLayout5Fragment;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment;
import com.quamerio.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.time.Duration;

/** The More tab of each layout, as the tab bar opens it. */
@RunWith(RobolectricTestRunner.class)
public class MorePagesTest {
	/**
	 * Prefix of the avatar URL that the upload returns for this app; tests append the picked
	 * file's extension.
	 */
	private static final String AVATAR = "http://127.0.0.1:18080/upload/49232_1.";
	private AppsMainActivity activity;
	private AppsMoreFragment more;
	private WebView page;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		moreLayout("layout2");
	}

	private static void moreLayout(String layout) throws Exception {
		Field field = AppsDataInfo.class.getDeclaredField("moreLayout");
		field.setAccessible(true);
		// The instance is taken from the application context, so it is the one the app reads when
		// it starts next.
		field.set(AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()), layout);
	}

	/** The app with this More layout setting, with this member logged in (or nobody). */
	private void start(String layout, String memberId) throws Exception {
		moreLayout(layout);
		// With a null memberId nothing is saved and the app starts with nobody logged in.
		if (memberId != null) {
			AppUtils.setLogin(true, RuntimeEnvironment.getApplication());
			ConfigStore.saveConfig(RuntimeEnvironment.getApplication(), "MicroMallloginFile", "memberId", memberId, 5, true);
		}
		activity = AppTestSupport.startApp().get();
	}

	private void openMoreTab() {
		activity.findViewById(R.id.tab_slot_4).performClick();
		idle();
		more = (AppsMoreFragment) activity.GetCurrentFragment();
		page = (WebView) more.getView().findViewById(R.id.webview);
	}

	private void openMore(String layout, String memberId, String memberShown) throws Exception {
		start(layout, memberId);
		openMoreTab();
		if (memberShown != null) {
			// The script wait alone is not enough: the check below scans all thread stacks until
			// no HttpRequest$PostTask is running, so no later reply can replace the script
			// afterwards.
			waitForScript(memberShown);
			// layout 1 asks for the member on create and again on resume: the later reply is in too
			AppTestSupport.waitUntil(() -> Thread.getAllStackTraces().values().stream()
					.noneMatch(stack -> Arrays.toString(stack).contains("HttpRequest$PostTask")));
			// Drains what the last reply posted to the main looper.
			idle();
		}
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment top() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	private String lastScript() {
		return shadowOf(page).getLastEvaluatedJavascript();
	}

	private void waitForScript(String script) throws Exception {
		// Exact equality: any other later script keeps the wait polling until it times out.
		AppTestSupport.waitUntil(() -> script.equals(lastScript()));
	}

	/** A call of the page's own window.myCenter (layout 1). */
	private void myCenter(String name) throws Exception {
		Object js = shadowOf(page).getJavascriptInterface("myCenter");
		// The method is looked up by name with no arguments and made accessible, since the
		// interface object's class need not be public.
		Method method = js.getClass().getMethod(name);
		method.setAccessible(true);
		method.invoke(js);
		idle();
	}

	/** The gallery answers with this picture, as for the bridge's VZHBPickPhoto. */
	private void pick(File picture) {
		Intent pick = new Intent(Intent.ACTION_PICK);
		// Tag times ten plus 2 is the request code the fragment reads as a gallery pick.
		activity.startActivityForResult(pick, Integer.parseInt(more.getUniqueTag()) * 10 + 2);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).getText().toString();
	}

	/** The gallery answers with a picture of this name; the member update then says it is done. */
	private void pickIsUploaded(String layout, String name) throws Exception {
		openMore(layout, "1001", null);
		File picture = new File(activity.getCacheDir(), name);
		// The contents are three arbitrary bytes; what the tests using this helper vary is the
		// file name's extension.
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		pick(picture);
		AppTestSupport.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The More tab of an activity whose intent carries no list of the More tabs. */
	private void openMoreWithoutTheIntentList(String layout) throws Exception {
		start(layout, null);
		// Removing fragmentList from the intent makes the More fragment find its tabs without that
		// list.
		activity.getIntent().removeExtra("fragmentList");
		openMoreTab();
	}

	private void assertOpened(String title) {
		// Pushes are not immediate, so 200 ms of fake time runs before the top fragment is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(title, ((AppsFragment) top()).fragmentInfo.getTitle());
	}

	/** A More tab left out of the More list ("信息中心") before 定制服务, which is then jumped to. */
	private void jumpPastATabLeftOut(String layout, boolean goToOtherTab) throws Exception {
		((JSONArray) ShopServer.start().data.get("tabs")).add(7, JSON.parseObject(
				"{\"id\":\"112\",\"sysTabName\":\"Photo-Info-Tab-Level1\",\"sysTabNameTag\":\"\",\"layout\":\"Tab-layout3\",\"tabTitle\":\"信息中心\"}"));
		// The tab is inserted at index 7 of the server's list before the app starts, so the
		// fetched list has an untagged tab ahead of tab 110.
		start(layout, null);
		openMoreTab();
		more.sendDirect("110", goToOtherTab);
		assertOpened("定制服务");
	}

	@Test
	public void logOutOnLayout1AsksFirstAndTellsThePage() throws Exception {
		openMore("layout1", "1001", "javascript:updateUserInfoInAndroid('张三,')");
		// Layout 1 loads myCenter1.html with the app id and both login flags in its query.
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("HybridH5/myCenter1.html?appId=49232&isAppPublish=true&isAppLogin=true"));

		myCenter("loginOut");
		assertEquals("确定要退出登录吗？", dialogMessage());
		// Logging out happens only through the dialog's OK button.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		idle();

		assertFalse(AppUtils.isLogin(activity));
		assertEquals("javascript:updateLogin('0')", lastScript());
	}

	@Test
	public void avatarFromTheCameraOnLayout1IsUploadedAndShown() throws Exception {
		openMore("layout1", "1001", "javascript:updateUserInfoInAndroid('张三,')");
		// External storage must read as mounted for the camera choice to create its output file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		myCenter("changeAvatar");
		// items2 in the choice dialog starts the camera; the file at EXTRA_OUTPUT is then written
		// as if a photo had been taken.
		ShadowDialog.getLatestDialog().findViewById(R.id.items2).performClick();
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(new File(photo.getPath()).toPath(), new byte[] { 1, 2, 3 });
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

		// The member script now carries the uploaded avatar URL ending in the jpg extension.
		waitForScript("javascript:updateUserInfoInAndroid('张三," + AVATAR + "jpg')");
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void avatarFromTheGalleryOnLayout4IsUploadedAndShown() throws Exception {
		openMore("layout4", "1001", "javascript:updateUserInfoInAndroid(\"张三,\")");
		File picture = new File(activity.getCacheDir(), "avatar.png");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });

		pick(picture);

		// Layout 4 quotes with double quotes and JSON-escapes its URL, so each slash appears as
		// "\/", hence the replace.
		waitForScript("javascript:updateUserInfoInAndroid(\"张三," + AVATAR.replace("/", "\\/") + "png\")");
	}

	@Test
	public void aFailedUploadShowsTheFailureDialog() throws Exception {
		openMore("layout2", "1001", "javascript:updateUserInfoInAndroid(\"张三,\")");

		// The file is never created, so reading it fails: the failure dialog appears and the page
		// script stays as it was.
		pick(new File(activity.getCacheDir(), "gone.jpg"));

		AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ButtonDialog);
		assertEquals("图片上传失败", dialogMessage());
		assertEquals("javascript:updateUserInfoInAndroid(\"张三,\")", lastScript());
	}

	@Test
	public void aMemberReplyThatCannotBeReadLeavesThePageAlone() throws Exception {
		openMore("layout2", "9999", null);

		((MoreLayout2Fragment) more).httpRequestDidFinish(null,
				AppsDataInfo.getInstance(activity).getServer() + "/wc_mg/tabs_getMember.action", "vzmappcallback(<html>)");

		// A member reply that does not parse must evaluate no script at all.
		assertNull(lastScript());
	}

	@Test
	public void tabsListedUnderMoreOpenAndMemberOnlyOnesAskForALogin() throws Exception {
		start("layout2", null);
		openMoreTab();

		more.sendDirect("107", true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Fragment about = top();
		// Tab 107 opens the about screen; after back, a second sendDirect brings back the same
		// instance instead of a new one.
		assertEquals(About_MerchantLayout5Fragment.class, about.getClass());
		assertEquals("关于我们", ((AppsFragment) about).fragmentInfo.getTitle());
		activity.onBackPressed();
		more.sendDirect("107", true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertSame(about, top());

		more.sendDirect("110", false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// With nobody logged in, tab 110 sent with goToOtherTab false shows MemberLayout1Fragment.
		assertEquals(MemberLayout1Fragment.class, top().getClass());
	}

	@Test
	public void memberShortcutsAndTheBrowserOnLayout1() throws Exception {
		openMore("layout1", "1001", "javascript:updateUserInfoInAndroid('张三,')");

		myCenter("memberRights");
		// memberRights passes the rights text as the pushed fragment's mMemberVo argument.
		assertEquals("会员购物享9.5折，积分可抵现金", top().getArguments().getString("mMemberVo"));
		myCenter("applyJoin");
		// applyJoin places a call to the merchant's number.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:02885551234", call.getAction() + " " + call.getDataString());
		myCenter("goToCar");
		Fragment car = top();
		assertEquals(LynxProductListLayout1CarFragment.class, car.getClass());
		myCenter("myCoupon");
		assertEquals(VZHBWebView.class, top().getClass());
		myCenter("goToCar");
		// A second goToCar returns the existing cart screen rather than pushing another.
		assertSame(car, top());

		((MoreLayout1Fragment) more).OpenUrl("http://www.mall.example/");
		Intent view = shadowOf(activity).getNextStartedActivity();
		// OpenUrl hands the address to an outside viewer through ACTION_VIEW.
		assertEquals(Intent.ACTION_VIEW + " http://www.mall.example/", view.getAction() + " " + view.getDataString());
	}

	@Test
	public void myOrdersOnLayout1ListTheMembersOrdersAndARowOpensItsDetail() throws Exception {
		openMore("layout1", "1001", "javascript:updateUserInfoInAndroid('张三,')");

		myCenter("orderMannger");
		assertEquals(LynxProductListLayout1OrderFragment.class, top().getClass());
		ListView list = (ListView) top().getView().findViewById(R.id.order_list);
		// The member has five orders; clicking row 1 opens its detail, whose number is filled
		// after a request.
		AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 5);
		list.performItemClick(null, 1, 0);
		AppTestSupport.waitUntil(() -> activity.findViewById(R.id.micro_order_list_num) != null
				&& "20240615000057".equals(((TextView) activity.findViewById(R.id.micro_order_list_num)).getText().toString()));
	}

	@Test
	public void layout3ReloadsThePageOnceTheMemberHasLoggedIn() throws Exception {
		openMore("layout3", null, null);
		assertEquals(MoreLayout3Fragment.class, more.getClass());
		// LoginMember opens the login screen; the login state is then written directly, as a
		// completed login would leave it.
		AppUtils.LoginMember(activity);
		idle();
		AppUtils.setLogin(true, activity);
		ConfigStore.saveConfig(activity, "MicroMallloginFile", "memberId", "1001", 5, true);

		activity.onBackPressed();
		idle();

		// Coming back logged in reloads the page exactly once, after which the member script
		// follows.
		assertEquals(1, shadowOf(page).getReloadInvocations());
		waitForScript("javascript:updateUserInfoInAndroid(\"张三,\")");
	}

	@Test
	public void anUpperCasePhotoOnLayout2IsUploaded() throws Exception {
		pickIsUploaded("layout2", "avatar.PNG");
	}

	@Test
	public void aJpegPhotoOnLayout1IsUploaded() throws Exception {
		pickIsUploaded("layout1", "avatar.jpeg");
	}

	@Test
	public void aJpegPhotoOnLayout4IsUploaded() throws Exception {
		pickIsUploaded("layout4", "avatar.jpeg");
	}

	@Test
	public void aTabPickedByTitleOnLayout2WithoutTheIntentList() throws Exception {
		openMoreWithoutTheIntentList("layout2");
		((MoreLayout2Fragment) more).select("定制服务");
		idle();
		// Selecting by title must still find the tab without the intent list.
		assertEquals(MemberLayout1Fragment.class, top().getClass());
	}

	@Test
	public void aTabPickedByTitleOnLayout1WithoutTheIntentList() throws Exception {
		openMoreWithoutTheIntentList("layout1");
		((MoreLayout1Fragment) more).select("定制服务");
		idle();
		assertEquals(MemberLayout1Fragment.class, top().getClass());
	}

	@Test
	public void aTabPickedByTitleOnLayout4WithoutTheIntentList() throws Exception {
		openMoreWithoutTheIntentList("layout4");
		((MoreLayout4Fragment) more).select("定制服务");
		idle();
		assertEquals(MemberLayout1Fragment.class, top().getClass());
	}

	@Test
	public void aDirectJumpOnLayout2PastATabLeftOutOfTheList() throws Exception {
		jumpPastATabLeftOut("layout2", true);
	}

	@Test
	public void aDirectJumpOnLayout1PastATabLeftOutOfTheList() throws Exception {
		jumpPastATabLeftOut("layout1", false);
	}

	@Test
	public void aDirectJumpOnLayout4PastATabLeftOutOfTheList() throws Exception {
		jumpPastATabLeftOut("layout4", false);
	}

	@Test
	public void anUpdateReplyThatCannotBeReadOnLayout2IsAFailure() throws Exception {
		openMore("layout2", "1001", null);
		((MoreLayout2Fragment) more).httpRequestDidFinish(null,
				AppsDataInfo.getInstance(activity).getServer() + "/wc_mg/tabs_updateMember.action", "<html>");
		// An update reply that cannot be read counts as a failed submit and shows the failure
		// dialog.
		assertEquals("提交失败", dialogMessage());
	}

	@Test
	public void anUpdateReplyThatCannotBeReadOnLayout1IsAFailure() throws Exception {
		openMore("layout1", "1001", null);
		((MoreLayout1Fragment) more).httpRequestDidFinish(null,
				AppsDataInfo.getInstance(activity).getServer() + "/wc_mg/tabs_updateMember.action", "<html>");
		assertEquals("提交失败", dialogMessage());
	}
}
