/*
 * The start command's host part (README): Robolectric stands in for the device. This launcher
 * starts the shop server stand-in and the manifest's launcher activity, lets the main looper
 * settle, then prints the screen (its visible texts, top to bottom) and writes a PNG of it under
 * target/. The steps in target/steps.txt (one a line, written by ./start) run in order, each
 * followed by the screen:
 *   click:<view id name>   type:<view id name>=<text>   js:<bridge method>=<json>
 *   pick:<image file>      back
 */
package com.quamerio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quamerio.shell.chengdoukewaifudao.AppsSplashActivity;
import com.quamerio.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {
	private final List<Activity> activities = new ArrayList<Activity>();
	private int screens = 0;

	@Test
	public void start() throws Exception {
		ShopServer.start();
		open(Robolectric.buildActivity(AppsSplashActivity.class).setup().get());
		settle();
		show("start");
		File stepsFile = new File("target/steps.txt");
		List<String> steps = stepsFile.exists()
				? Files.readAllLines(stepsFile.toPath(), StandardCharsets.UTF_8) : Collections.<String>emptyList();
		for (String step : steps) {
			if (step.trim().isEmpty()) {
				continue;
			}
			run(step.trim());
			settle();
			if (!onScreen()) {
				System.out.println("===== " + step.trim() + ": the app has closed");
				return;
			}
			show(step.trim());
		}
	}

	private void open(Activity activity) {
		activities.add(activity);
	}

	private boolean onScreen() {
		for (Activity activity : activities) {
			if (!activity.isFinishing() && !activity.isDestroyed()) {
				return true;
			}
		}
		return false;
	}

	private Activity current() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (!activities.get(i).isFinishing() && !activities.get(i).isDestroyed()) {
				return activities.get(i);
			}
		}
		throw new IllegalStateException("no activity on screen");
	}

	/** Runs the UI thread for a while, following the activities that get started. */
	private void settle() throws Exception {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Activity activity : new ArrayList<Activity>(activities)) {
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next != null && next.getComponent() != null) {
					Class<?> type = Class.forName(next.getComponent().getClassName());
					open((Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get());
				} else if (next != null) {
					System.out.println("[intent] " + next);
				}
			}
			Thread.sleep(50);
		}
	}

	private View root() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return current().getWindow().getDecorView();
	}

	private View find(String idName) {
		int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
		View view = id == 0 ? null : root().findViewById(id);
		if (view == null && id != 0) {
			view = current().findViewById(id);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + idName + " on screen");
		}
		return view;
	}

	private void run(String step) throws Exception {
		if (step.startsWith("click:")) {
			find(step.substring(6)).performClick();
		} else if (step.startsWith("type:")) {
			String[] parts = step.substring(5).split("=", 2);
			((EditText) find(parts[0])).setText(parts[1]);
		} else if (step.startsWith("js:")) {
			String[] parts = step.substring(3).split("=", 2);
			WebView web = visibleWebView(current().getWindow().getDecorView());
			if (web == null) {
				throw new IllegalStateException("no web page on screen for " + step);
			}
			Object bridge = shadowOf(web).getJavascriptInterface("android");
			Method method = bridge.getClass().getMethod(parts[0], String.class);
			method.invoke(bridge, parts[1]);
		} else if (step.startsWith("pick:")) {
			pick(new File(step.substring(5)));
		} else if (step.equals("back")) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
			if (dialog != null && dialog.isShowing()) {
				dialog.dispatchKeyEvent(down);
				dialog.dispatchKeyEvent(up);
			} else {
				current().dispatchKeyEvent(down);
				current().dispatchKeyEvent(up);
			}
		} else {
			throw new IllegalArgumentException("unknown step " + step);
		}
	}

	/** Answers the pending camera or gallery request with the picture. */
	private void pick(File picture) throws Exception {
		Activity activity = current();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		if (request == null) {
			throw new IllegalStateException("no camera or gallery request pending");
		}
		Intent data = null;
		Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (output != null) {
			File target = new File(output.getPath());
			target.getParentFile().mkdirs();
			Files.copy(picture.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} else {
			data = new Intent();
			data.setData(Uri.fromFile(picture.getAbsoluteFile()));
		}
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
	}

	private static WebView visibleWebView(View view) {
		if (view.getVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
			return null;
		}
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView web = visibleWebView(((ViewGroup) view).getChildAt(i));
				if (web != null) {
					return web;
				}
			}
		}
		return null;
	}

	/** Prints the visible texts, top to bottom, and writes target/screen-N.png. */
	private void show(String step) throws Exception {
		System.out.println("===== " + step + " (" + current().getClass().getSimpleName() + ")");
		List<Object[]> texts = new ArrayList<Object[]>();
		collect(current().getWindow().getDecorView(), texts);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), texts);
		}
		Collections.sort(texts, (a, b) -> a[0].equals(b[0]) ? Integer.compare((Integer) a[1], (Integer) b[1])
				: Integer.compare((Integer) a[0], (Integer) b[0]));
		for (Object[] text : texts) {
			System.out.println(text[2]);
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
		}
		View screen = root();
		screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
		if (screen.getWidth() > 0 && screen.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.WHITE);
			screen.draw(new Canvas(bitmap));
			File png = new File("target/screen-" + (++screens) + ".png");
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("[png] " + png.getPath());
		}
	}

	private static void collect(View view, List<Object[]> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		int[] where = new int[2];
		view.getLocationOnScreen(where);
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(new Object[] { where[1], where[0], ((TextView) view).getText().toString() });
		} else if (view instanceof WebView) {
			String page = shadowOf((WebView) view).getLastLoadedUrl();
			texts.add(new Object[] { where[1], where[0], "[web] " + page });
			String script = shadowOf((WebView) view).getLastEvaluatedJavascript();
			if (script != null) {
				texts.add(new Object[] { where[1], where[0] + 1, "[js] " + script });
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
