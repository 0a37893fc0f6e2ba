/*
 * Checks that the tab_customized_service entry opens a Flexi_FormLayout1Fragment, loads a
 * three-field form whose first label is the starred name field, and sets the navigation title.
 */
package com.quamerio.shell.tabs.flexi_form.layout1;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.AppTestSupport;
import com.quamerio.MemberPage;
import com.quamerio.chengdoukewaifudao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The custom service tab as the More page's 定制服务 opens it. */
@RunWith(RobolectricTestRunner.class)
public class Flexi_FormLayout1FragmentTest {

	@Test
	public void theTabShowsTheFormOfItsOwnTab() throws Exception {
		MemberPage page = new MemberPage();
		Fragment tab = page.open("tab_customized_service");
		// The exact class is compared, so a subclass registered under this entry would fail.
		assertEquals(Flexi_FormLayout1Fragment.class, tab.getClass());
		ViewGroup fields = (ViewGroup) tab.getView().findViewById(R.id.flexi_form_fields);
		// Rows arrive after the reply, so the count is awaited before row 0 is read.
		AppTestSupport.waitUntil(() -> fields.getChildCount() == 3);
		assertEquals("姓名 *", MemberPage.text(fields.getChildAt(0), R.id.flexi_field_name));
		assertEquals("定制服务", page.activity.<TextView>findViewById(R.id.apps_navigation_title).getText());
	}
}
