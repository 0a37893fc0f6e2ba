/*
 * Test helpers for Robolectric tests. They start the local shop server, launch the app from its
 * splash screen into the main activity, and run the main looper until a condition holds. startApp
 * relies on waitUntil because the first tab's data arrives from worker threads.
 */
package com.quamerio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.quamerio.shell.chengdoukewaifudao.AppsSplashActivity;
import com.quamerio.stub.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** Starts the shop server stand-in and the app as Android does, and waits for replies. */
public final class AppTestSupport {
	private AppTestSupport() {
	}

	/** The stand-in on 127.0.0.1 with its data as the files give it. */
	public static void startServer() throws Exception {
		ShopServer.start();
	}

	/** Runs the UI thread's work until the condition holds (replies come from worker threads). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Gives up after 30 seconds. Each round runs pending UI work, checks the condition, then
		// sleeps 20 ms so worker threads can answer.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** The launcher activity, then the main screen it opens, with its first tab shown. */
	public static ActivityController<AppsMainActivity> startApp() throws Exception {
		AppsSplashActivity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		// Under Robolectric the splash activity only records the intent it started. That intent is
		// used to build the main activity, so its extras carry over.
		Intent next = shadowOf(splash).getNextStartedActivity();
		final ActivityController<AppsMainActivity> main = Robolectric.buildActivity(AppsMainActivity.class, next).setup();
		waitUntil(() -> main.get().fragmentNetInfoList.size() > 0);
		// One more idle pass, so that work posted while the list was filled also runs before the
		// controller is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}
}
