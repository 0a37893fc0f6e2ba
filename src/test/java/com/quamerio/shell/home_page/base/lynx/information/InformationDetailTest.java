/*
 * End-to-end Robolectric tests of the news detail screens, run against the stub shop server.
 * navigate calls the home page WebView's "android" bridge the way page script would. It waits
 * until the loading dialog closes, then returns the view of the fragment now in
 * apps_fragment_content. The tests check the navigation bar title, the loaded information and
 * comments, and sharing by SMS. They also cover a share picture that fails to load, the zoomable
 * comment picture, an unknown id and a level-2 news item.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.AppTestSupport;
import com.quamerio.base.AppsFragment;
import com.quamerio.base.JavaScriptBridge;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.quamerio.stub.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The news the home page opens through the bridge: an information with comments, and a level-2 news item. */
@RunWith(RobolectricTestRunner.class)
public class InformationDetailTest {
	private AppsMainActivity activity;

	@Before
	public void setUp() throws Exception {
		// The stub server is started before the app, so the app's first requests already get
		// replies.
		AppTestSupport.startServer();
		activity = AppTestSupport.startApp().get();
	}

	/** The page of the home tab asks for a native screen, and the reply is waited for. */
	private View navigate(String json) throws Exception {
		WebView page = (WebView) activity.GetCurrentFragment().getView().findViewById(R.id.webview);
		((JavaScriptBridge) shadowOf(page).getJavascriptInterface("android")).VZHBNavigateTo(json);
		shadowOf(Looper.getMainLooper()).idle();
		// The detail screen shows a loading dialog while it fetches, so its closing marks the
		// reply as handled.
		AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return top().getView();
	}

	private AppsFragment top() {
		return (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void bannerDetailShowsTheInformationItsCommentsAndSharesIt() throws Exception {
		View detail = navigate("{\"pageName\":\"tab_news_banner_detail\",\"data\":{\"id\":\"201\",\"title\":\"招生\"}}");
		// The title sent in the navigation data appears in the navigation bar; without one, the
		// bar shows "资讯", as in aCommentPictureOpensZoomable.
		assertEquals("招生", text(activity.findViewById(R.id.apps_navigation), R.id.apps_navigation_title));
		assertEquals("秋季招生简章", text(detail, R.id.information_title));
		ViewGroup comments = (ViewGroup) detail.findViewById(R.id.information_comments);
		assertEquals(2, comments.getChildCount());
		assertEquals("张三:", text(comments.getChildAt(0), R.id.sq_level1_layout1_textview_comment_local));
		// The second comment has no picture, so its image view is GONE.
		assertEquals(View.GONE, comments.getChildAt(1).findViewById(R.id.comment_cell_image).getVisibility());

		// the grid opens once the share picture has loaded
		activity.findViewById(R.id.apps_navigation_share).performClick();
		AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_grid) != null);
		Dialog grid = ShadowDialog.getLatestDialog();
		((GridView) grid.findViewById(R.id.share_grid)).performItemClick(null, 1, 1);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertEquals("秋季招生简章", sms.getStringExtra("sms_body"));
		assertEquals(false, grid.isShowing());
	}

	@Test
	public void aSharePictureThatFailsToLoadClosesTheLoadingDialog() throws Exception {
		// The first information's share picture is pointed at a missing file before navigating, so
		// the detail reply already carries the bad URL.
		ShopServer.start().data("news").getJSONArray("informations").getJSONObject(0).put("sharePic", ShopServer.BASE + "/pictures/none.png");
		navigate("{\"pageName\":\"tab_news_banner_detail\",\"data\":{\"id\":\"201\"}}");
		activity.findViewById(R.id.apps_navigation_share).performClick();
		// The loading dialog shows right after the tap and has to close once the picture fails.
		assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
		AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aCommentPictureOpensZoomable() throws Exception {
		View detail = navigate("{\"pageName\":\"tab_news_banner_detail\",\"data\":{\"id\":\"201\"}}");
		assertEquals("资讯", text(activity.findViewById(R.id.apps_navigation), R.id.apps_navigation_title));
		ViewGroup comments = (ViewGroup) detail.findViewById(R.id.information_comments);
		comments.getChildAt(0).findViewById(R.id.comment_cell_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The zoom screen's first child is the ImageView; it uses MATRIX scaling so that touches
		// can move and scale it.
		ImageView zoom = (ImageView) ((ViewGroup) top().getView()).getChildAt(0);
		AppTestSupport.waitUntil(() -> zoom.getDrawable() != null);
		assertEquals(40, zoom.getDrawable().getIntrinsicWidth());
		assertEquals(ImageView.ScaleType.MATRIX, zoom.getScaleType());
	}

	@Test
	public void anInformationTheServerDoesNotHaveShowsNoContent() throws Exception {
		// Id 999 has no information on the stub server, so the scroll view is hidden and the empty
		// view shows empty_content.
		View detail = navigate("{\"pageName\":\"tab_news_banner_detail\",\"data\":{\"id\":\"999\"}}");
		assertEquals(View.GONE, detail.findViewById(R.id.information_scrollview).getVisibility());
		ViewGroup empty = (ViewGroup) detail.findViewById(R.id.information_empty);
		assertEquals(activity.getString(R.string.empty_content), ((TextView) empty.getChildAt(0)).getText().toString());
	}

	@Test
	public void headMenuDetailShowsTheNewsItem() throws Exception {
		View detail = navigate("{\"pageName\":\"tab_news_headmenu_detail\",\"data\":{\"id\":\"301\"}}");
		// The level-2 page name opens a different detail screen, whose title here joins the news
		// type and headline.
		assertEquals("校区新闻：高新校区开业", text(detail, R.id.level1_layout3_textview_title));
	}
}
