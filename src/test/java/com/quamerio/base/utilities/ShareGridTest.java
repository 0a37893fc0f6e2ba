/*
 * Opens the share grid the way the detail screens do, through WXShareBean.createWXShareBean and
 * AppUtils.showGridDialog1, and taps its cells to see which intent each channel starts. The
 * handler in setUp maps the value it receives to ShareHelper calls and always dismisses the dialog
 * afterwards. tapCell returns the next activity the test activity started. With WeChat off, grid
 * positions 0 to 3 reach switch cases 2 to 5.
 */
package com.quamerio.base.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.quamerio.base.vo.WXShareBean;
import com.quamerio.chengdoukewaifudao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share sheet as the detail screens open it, and the apps each channel opens. */
@RunWith(RobolectricTestRunner.class)
public class ShareGridTest {
	private Activity activity;
	private Dialog dialog;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// as the detail screens do: the WeChat settings first, then the grid with their channels
		WXShareBean.createWXShareBean(activity, false, () -> dialog = AppUtils.showGridDialog1(activity, which -> {
			ShareHelper share = ShareHelper.getInstance();
			switch (which) {
			case 2: share.sharConSina("标题", activity, "好课", "http://a.example", null); break;
			case 3: share.sendSMS(activity, "好课"); break;
			case 4: share.shareTencentContext("标题", activity, "好课", "http://a.example", null); break;
			case 5: share.ShareEmail("标题", activity, "好课", "http://a.example", null); break;
			}
			// Every tap closes the sheet, whatever the channel.
			dialog.dismiss();
		}));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent tapCell(int position) {
		GridView grid = (GridView) dialog.findViewById(R.id.share_grid);
		grid.performItemClick(grid.getChildAt(position), position, position);
		// getNextStartedActivity consumes the intent, so each tap's intent is read only once.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theFourChannelsWithoutWeChatEachOpenTheirApp() {
		GridView grid = (GridView) dialog.findViewById(R.id.share_grid);
		assertEquals(4, grid.getCount());
		assertEquals("新浪微博", ((TextView) grid.getChildAt(0).findViewById(R.id.dialog_tv_name)).getText());

		Intent sina = tapCell(0);
		assertFalse(dialog.isShowing());
		// With no Weibo app installed, the share falls back to a chooser wrapping a send intent
		// whose text is the message and the link joined by a space.
		assertEquals(Intent.ACTION_CHOOSER, sina.getAction());
		Intent send = sina.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("好课 http://a.example", send.getStringExtra(Intent.EXTRA_TEXT));

		Intent sms = tapCell(1);
		assertEquals("smsto:", sms.getDataString());
		assertEquals("好课", sms.getStringExtra("sms_body"));

		// Mail is wrapped in a chooser too, with the title as its subject.
		Intent mail = ((Intent) tapCell(3).getParcelableExtra(Intent.EXTRA_INTENT));
		assertEquals("mailto:", mail.getDataString());
		assertEquals("标题", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// Shown again because the earlier taps dismissed it.
		dialog.show();
		dialog.findViewById(R.id.share_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aWeiboChannelGoesStraightToItsAppWhenInstalled() throws Exception {
		ComponentName weibo = new ComponentName("com.tencent.WBlog", "com.tencent.WBlog.Share");
		// Registering an activity with an ACTION_SEND text/plain filter makes the package
		// resolvable, so the share targets it directly instead of through a chooser.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(weibo);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(weibo, filter);

		Intent tencent = tapCell(2);
		assertEquals(Intent.ACTION_SEND, tencent.getAction());
		assertEquals("com.tencent.WBlog", tencent.getPackage());
	}
}
