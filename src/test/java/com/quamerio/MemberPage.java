/*
 * Builds the state the member-screen tests start from. The test server runs, and the login flag
 * and a stored member id are set before the app starts. The fifth tab slot is tapped and the main
 * looper drained so the More fragment exists. The constructor returns only after the fragment's
 * web view has evaluated its user-info update. open drives the page's own bridge object, so each
 * call takes the same navigateTo path the page's script uses.
 */
package com.quamerio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quamerio.base.JavaScriptBridge;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.quamerio.shell.more.layout2.MoreLayout2Fragment;

import org.robolectric.RuntimeEnvironment;

/** The More tab's page with member 1001 logged in and shown, whose script opens the member screens. */
public final class MemberPage {
	public final AppsMainActivity activity;
	public final MoreLayout2Fragment more;
	private final JavaScriptBridge android;

	public MemberPage() throws Exception {
		AppTestSupport.startServer();
		AppUtils.setLogin(true, RuntimeEnvironment.getApplication());
		// Saved before startApp so that the page loads with this member already known.
		ConfigStore.saveConfig(RuntimeEnvironment.getApplication(), "MicroMallloginFile", "memberId", "1001", 5, true);
		activity = AppTestSupport.startApp().get();
		activity.findViewById(R.id.tab_slot_4).performClick();
		idle();
		more = (MoreLayout2Fragment) activity.GetCurrentFragment();
		android = (JavaScriptBridge) shadowOf(more.mWebView).getJavascriptInterface("android");
		// Waits for this evaluated call as the sign that the page finished loading the member's
		// info.
		AppTestSupport.waitUntil(() -> "javascript:updateUserInfoInAndroid(\"张三,\")"
				.equals(shadowOf(more.mWebView).getLastEvaluatedJavascript()));
	}

	/** The page's navigateTo with this pageName; the screen on top then. */
	public Fragment open(String pageName) {
		android.VZHBNavigateTo("{\"pageName\":\"" + pageName + "\"}");
		idle();
		return top();
	}

	public Fragment top() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
