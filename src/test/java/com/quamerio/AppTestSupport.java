package com.quamerio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.quamerio.shell.chengdoukewaifudao.AppsSplashActivity;
import com.quamerio.stub.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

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

	/**
	 * Notes every address the app connects to (the connection still goes ahead). Returns the list;
	 * {@link #stopNotingRequests()} puts the system's proxy selector back.
	 */
	public static List<String> noteRequests() {
		RequestNotes notes = new RequestNotes(ProxySelector.getDefault());
		ProxySelector.setDefault(notes);
		return notes.requested;
	}

	public static void stopNotingRequests() {
		if (ProxySelector.getDefault() instanceof RequestNotes) {
			ProxySelector.setDefault(((RequestNotes) ProxySelector.getDefault()).system);
		}
	}

	static final class RequestNotes extends ProxySelector {
		final ProxySelector system;
		final List<String> requested = new CopyOnWriteArrayList<String>();

		RequestNotes(ProxySelector system) {
			this.system = system;
		}

		@Override
		public List<Proxy> select(URI uri) {
			requested.add(uri.toString());
			return Collections.singletonList(Proxy.NO_PROXY);
		}

		@Override
		public void connectFailed(URI uri, SocketAddress address, IOException e) {
		}
	}

	/** The launcher activity, then the main screen it opens, with its first tab shown. */
	public static ActivityController<AppsMainActivity> startApp() throws Exception {
		AppsSplashActivity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		final ActivityController<AppsMainActivity> main = Robolectric.buildActivity(AppsMainActivity.class, next).setup();
		waitUntil(() -> main.get().fragmentNetInfoList.size() > 0);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}
}
