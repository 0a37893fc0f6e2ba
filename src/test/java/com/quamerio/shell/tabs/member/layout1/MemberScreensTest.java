/*
 * Opens member screens through MemberPage, the way the More page's script does for member 1001,
 * and checks what the stub server's data makes them show. The screens are the info screen, the
 * rights text, the password change and the collected products list. A new MemberPage is made
 * before each test.
 */
package com.quamerio.shell.tabs.member.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.quamerio.AppTestSupport;
import com.quamerio.MemberPage;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.chengdoukewaifudao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The member screens as the More page's script opens them for member 1001. */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {
	private MemberPage page;

	@Before
	public void setUp() throws Exception {
		page = new MemberPage();
	}

	@Test
	public void myInfoShowsTheMembersData() throws Exception {
		View info = page.open("my_info").getView();
		// The info texts are filled from a reply, so the name is awaited. Phone and email are then
		// read without waiting.
		AppTestSupport.waitUntil(() -> MemberPage.text(info, R.id.member_info_name).equals("姓名：张三"));
		assertEquals("手机：13800000001", MemberPage.text(info, R.id.member_info_phone));
		assertEquals("邮箱：zhangsan@example.com", MemberPage.text(info, R.id.member_info_email));
	}

	@Test
	public void memberRightsShowTheRules() {
		assertEquals("会员购物享9.5折，积分可抵现金", MemberPage.text(page.open("member_rights").getView(), R.id.vip_detail_text));
	}

	private void changePassword(View form, String oldPassword, String newPassword) {
		((EditText) form.findViewById(R.id.change_password_old)).setText(oldPassword);
		((EditText) form.findViewById(R.id.change_password_new)).setText(newPassword);
		form.findViewById(R.id.change_password_button).performClick();
	}

	@Test
	public void theOldPasswordMustBeGivenAndRight() throws Exception {
		// The member_bind_phone entry opens the password change screen, as the cast shows.
		MemberLayout1Fragment_ChangePassword screen = (MemberLayout1Fragment_ChangePassword) page.open("member_bind_phone");
		View form = screen.getView();
		// Both empty-field cases toast immediately, with no wait and no server call.
		changePassword(form, "", "654321");
		assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
		changePassword(form, "123456", "");
		assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());

		// A wrong old password is refused by the server, so its toast is awaited, and the screen
		// stays on top.
		changePassword(form, "000000", "654321");
		AppTestSupport.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(screen, page.top());

		changePassword(form, "123456", "654321");
		AppTestSupport.waitUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		MemberPage.idle();
		assertEquals(page.more, page.top());
		// After success the app pops back to More and stores the new password in
		// MicroMallloginFile.
		assertEquals("654321", ConfigStore.readConfig(page.activity, "MicroMallloginFile", "password", null, 5));
	}

	@Test
	public void collectedProductsOpenTheirDetail() throws Exception {
		ListView list = (ListView) page.open("my_collect").getView().findViewById(R.id.member_list);
		AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 5);
		// A Robolectric ListView only creates its child rows on layout, so it is laid out at
		// 480x800 before getChildAt(2) is read.
		list.layout(0, 0, 480, 800);
		View row = list.getChildAt(2);
		assertEquals("语文小班", MemberPage.text(row, R.id.member_item_title));
		assertEquals("¥120", MemberPage.text(row, R.id.member_item_detail));

		// Row 2 is the product with id 3. Tapping it opens a VZHBWebView whose loaded URL ends
		// with that productId.
		list.performItemClick(row, 2, 0);
		MemberPage.idle();
		WebView web = (WebView) ((VZHBWebView) page.top()).getView().findViewById(R.id.webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("HybridH5/productDetail.html?productId=3"));
	}
}
