/*
 * Opens the More page's my_supply entry as member 1001 through MemberPage and waits for the four
 * rows the server returns. The list is then laid out by hand so getChildAt can reach the third row
 * and read its title and date.
 */
package com.quamerio.base.lynx.post;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.quamerio.AppTestSupport;
import com.quamerio.MemberPage;
import com.quamerio.chengdoukewaifudao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My posts as the More page's my_supply opens them: only member 1001's, with title and date. */
@RunWith(RobolectricTestRunner.class)
public class LynxPhoto_Info_Post_TabLayout1MyPostsFragmentTest {

	@Test
	public void theMembersPostsWithTheirDates() throws Exception {
		ListView list = (ListView) new MemberPage().open("my_supply").getView().findViewById(R.id.member_list);
		AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
		// A ListView has no children until it is laid out, so getChildAt would return null.
		list.layout(0, 0, 480, 800);
		assertEquals("转让高中英语教材一套", MemberPage.text(list.getChildAt(2), R.id.member_item_title));
		assertEquals("2024-05-20", MemberPage.text(list.getChildAt(2), R.id.member_item_detail));
	}
}
