/*
 * Checks the form that the More page's my_customized entry opens. Submitting with the starred
 * phone field empty is refused with a toast. Once the field is filled, the form is sent and the
 * app returns to the More page. MemberPage opens the entry and gives the test the activity, the
 * More fragment and the fragment on top.
 */
package com.quamerio.shell.tabs.flexi_form.base;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import com.quamerio.AppTestSupport;
import com.quamerio.MemberPage;
import com.quamerio.chengdoukewaifudao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The customised service form as the More page's my_customized opens it. */
@RunWith(RobolectricTestRunner.class)
public class Flexi_Form_BaseShowFlexiForm_FragmentTest {

	@Test
	public void requiredFieldsMustBeFilledBeforeTheFormIsSent() throws Exception {
		MemberPage page = new MemberPage();
		Flexi_Form_BaseShowFlexiForm_Fragment form = (Flexi_Form_BaseShowFlexiForm_Fragment) page.open("my_customized");
		ViewGroup fields = (ViewGroup) form.getView().findViewById(R.id.flexi_form_fields);
		// The field rows are added after the view exists, so the test waits for all three before
		// reading any row.
		AppTestSupport.waitUntil(() -> fields.getChildCount() == 3);
		assertEquals("定制服务", page.activity.<android.widget.TextView>findViewById(R.id.apps_navigation_title).getText());
		// Row 1's label ends in " *". It is the only field left empty for the first submit below.
		assertEquals("联系电话 *", MemberPage.text(fields.getChildAt(1), R.id.flexi_field_name));
		((EditText) fields.getChildAt(0).findViewById(R.id.flexi_field_input)).setText("张三");

		form.getView().findViewById(R.id.flexi_form_submit).performClick();
		// The toast is read right after the click with no wait, so the empty-field check has to
		// finish before the click returns.
		assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) fields.getChildAt(1).findViewById(R.id.flexi_field_input)).setText("13800000001");
		form.getView().findViewById(R.id.flexi_form_submit).performClick();
		// The success toast only appears once the server has answered, so it is awaited. idle()
		// then runs the pop back to More before top() is compared.
		AppTestSupport.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		MemberPage.idle();
		assertEquals(page.more, page.top());
	}
}
