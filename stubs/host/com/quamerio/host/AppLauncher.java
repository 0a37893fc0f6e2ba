/*
 * The start command's host part (README): Robolectric stands in for the device. This launcher
 * starts the shop server stand-in and the manifest's launcher activity, lets the main looper
 * settle, then prints the screen (its visible texts, top to bottom) and writes a PNG of it under
 * target/. The steps in target/steps.txt (one a line, written by ./start) run in order, each
 * followed by the screen:
 *   click:<view id name>   type:<view id name>[#<n>]=<text>   js:[<interface>.]<method>=<json>
 *   pick:<image file>      back   text:<visible text>   drag:<view id name>=<dx>,<dy>
 *   pinch:<view id name>=<factor>   wait:<ms>   view:<image file>   gps:<lat>,<lon>
 * The device has its SD card mounted.
 */
package com.quamerio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quamerio.shell.chengdoukewaifudao.AppsSplashActivity;
import com.quamerio.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {
	private final List<Activity> activities = new ArrayList<Activity>();
	private int screens = 0;

	@Test
	public void start() throws Exception {
		ShopServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		open(new Intent(RuntimeEnvironment.getApplication(), AppsSplashActivity.class));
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

	/** Starts the activity that the intent names, as Android does. */
	private void open(Intent intent) throws Exception {
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		// Android pauses and stops the activity below when another starts. This only drives the
		// new one through create, start and resume, so earlier activities stay resumed and stay in
		// the list until they finish.
		activities.add((Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get());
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
				if (next != null) {
					System.out.println("[intent] " + describe(next));
				}
				// Android would resolve an intent without a component to a matching activity or a
				// chooser. Here such an intent is printed and never opened, so a share or an
				// external app appears only as an [intent] line.
				if (next != null && next.getComponent() != null) {
					open(next);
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

	private static PopupWindow popup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup != null && popup.isShowing() ? popup : null;
	}

	/** What the user sees, the topmost first: a shown popup, a shown dialog, the activity. */
	private List<View> windows() {
		List<View> windows = new ArrayList<View>();
		if (popup() != null) {
			windows.add(popup().getContentView());
		}
		windows.add(root());
		if (root() != current().getWindow().getDecorView()) {
			windows.add(current().getWindow().getDecorView());
		}
		return windows;
	}

	/** The n-th view (from 1) with that id, in the order of {@link #windows()}. */
	private View find(String idName, int n) {
		int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
		List<View> views = new ArrayList<View>();
		for (View window : windows()) {
			collectViews(window, id, null, views);
		}
		if (id == 0 || views.size() < n) {
			throw new IllegalArgumentException("no view " + idName + "#" + n + " on screen");
		}
		return views.get(n - 1);
	}

	private View find(String idName) {
		return find(idName, 1);
	}

	/** Collects the views with that id, or else the shown texts that contain that text. */
	private static void collectViews(View view, int id, String text, List<View> views) {
		boolean match = text == null ? view.getId() == id
				: view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text);
		if (match) {
			views.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectViews(((ViewGroup) view).getChildAt(i), id, text, views);
			}
		}
	}

	private void run(String step) throws Exception {
		if (step.startsWith("click:")) {
			find(step.substring(6)).performClick();
		} else if (step.startsWith("type:")) {
			String[] parts = step.substring(5).split("=", 2);
			String[] field = parts[0].split("#", 2);
			((EditText) find(field[0], field.length > 1 ? Integer.parseInt(field[1]) : 1)).setText(parts[1]);
		} else if (step.startsWith("js:")) {
			callPage(step);
		} else if (step.startsWith("pick:")) {
			pick(new File(step.substring(5)));
		} else if (step.startsWith("text:")) {
			tap(step.substring(5));
		} else if (step.startsWith("drag:")) {
			String[] parts = step.substring(5).split("=", 2);
			String[] by = parts[1].split(",");
			drag(find(parts[0]), Float.parseFloat(by[0]), Float.parseFloat(by[1]));
		} else if (step.startsWith("pinch:")) {
			String[] parts = step.substring(6).split("=", 2);
			pinch(find(parts[0]), Float.parseFloat(parts[1]));
		} else if (step.startsWith("wait:")) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(step.substring(5))));
		} else if (step.startsWith("view:")) {
			Intent view = new Intent(Intent.ACTION_VIEW)
					.setDataAndType(Uri.fromFile(new File(step.substring(5)).getAbsoluteFile()), "image/*");
			ResolveInfo app = current().getPackageManager().resolveActivity(view, 0);
			if (app == null) {
				throw new IllegalStateException("no app opens " + step);
			}
			open(view.setClassName(app.activityInfo.packageName, app.activityInfo.name));
		} else if (step.startsWith("gps:")) {
			String[] at = step.substring(4).split(",");
			LocationManager manager = (LocationManager) current().getSystemService(Context.LOCATION_SERVICE);
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				Location fix = new Location(provider);
				fix.setLatitude(Double.parseDouble(at[0]));
				fix.setLongitude(Double.parseDouble(at[1]));
				fix.setTime(System.currentTimeMillis());
				fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
				shadowOf(manager).simulateLocation(fix);
			}
		} else if (step.equals("back")) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
			if (popup() != null) {
				popup().dismiss();
			} else if (dialog != null && dialog.isShowing()) {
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

	/** Calls a JavaScript interface of the page on screen (`android` unless named) as its script would. */
	private void callPage(String step) throws Exception {
		String[] parts = step.substring(3).split("=", 2);
		String[] call = parts[0].contains(".") ? parts[0].split("\\.", 2) : new String[] { "android", parts[0] };
		WebView web = visibleWebView(current().getWindow().getDecorView());
		Object page = web == null ? null : shadowOf(web).getJavascriptInterface(call[0]);
		if (page == null) {
			throw new IllegalStateException("no web page on screen with " + call[0] + " for " + step);
		}
		for (Method method : page.getClass().getMethods()) {
			if (method.getName().equals(call[1])) {
				method.setAccessible(true);
				method.invoke(page, method.getParameterTypes().length == 0 ? new Object[0]
						: new Object[] { parts.length > 1 ? parts[1] : "" });
				return;
			}
		}
		throw new IllegalArgumentException("no method " + call[1] + " in " + call[0]);
	}

	/**
	 * Taps the view that shows the text (the first that equals it, else the first that contains it):
	 * the nearest clickable view around it, or, inside a list or grid, its row.
	 */
	private void tap(String text) {
		List<View> views = new ArrayList<View>();
		for (View window : windows()) {
			collectViews(window, 0, text, views);
		}
		if (views.isEmpty()) {
			throw new IllegalArgumentException("no text " + text + " on screen");
		}
		View view = views.get(0);
		for (View shown : views) {
			if (((TextView) shown).getText().toString().trim().equals(text)) {
				view = shown;
				break;
			}
		}
		for (View at = view; at.getParent() instanceof View; at = (View) at.getParent()) {
			if (at.isClickable()) {
				at.performClick();
				return;
			}
			if (at.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) at.getParent();
				int position = list.getPositionForView(at);
				list.performItemClick(at, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new IllegalArgumentException("nothing to tap at " + text);
	}

	/** A finger's drag from the view's centre, as touch events to its window. */
	private static void drag(View view, float dx, float dy) {
		float[] centre = centre(view);
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, centre);
		for (int i = 1; i <= 10; i++) {
			touch(view, down, MotionEvent.ACTION_MOVE, new float[] { centre[0] + dx * i / 10, centre[1] + dy * i / 10 });
		}
		touch(view, down, MotionEvent.ACTION_UP, new float[] { centre[0] + dx, centre[1] + dy });
	}

	/** Two fingers on either side of the view's centre, moving apart (factor > 1) or together. */
	private static void pinch(View view, float factor) {
		float[] centre = centre(view);
		float reach = view.getWidth() / 4f;
		long down = SystemClock.uptimeMillis();
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(view, down, MotionEvent.ACTION_DOWN, new float[] { centre[0] - reach, centre[1] });
		float apart = reach;
		for (int i = 0; i <= 10; i++) {
			apart = reach * (1 + (factor - 1) * i / 10);
			touch(view, down, i == 0 ? MotionEvent.ACTION_POINTER_DOWN | second : MotionEvent.ACTION_MOVE,
					new float[] { centre[0] - apart, centre[1] }, new float[] { centre[0] + apart, centre[1] });
		}
		touch(view, down, MotionEvent.ACTION_POINTER_UP | second,
				new float[] { centre[0] - apart, centre[1] }, new float[] { centre[0] + apart, centre[1] });
		touch(view, down, MotionEvent.ACTION_UP, new float[] { centre[0] - apart, centre[1] });
	}

	private static float[] centre(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return new float[] { at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f };
	}

	/** One touch event (a point a finger) to the view's window; then the clock runs on a frame. */
	private static void touch(View view, long downTime, int action, float[]... points) {
		MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[points.length];
		for (int i = 0; i < points.length; i++) {
			fingers[i] = new MotionEvent.PointerProperties();
			fingers[i].id = i;
			fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = points[i][0];
			at[i].y = points[i][1];
			at[i].pressure = 1;
			at[i].size = 1;
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, points.length, fingers, at,
				0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
		view.getRootView().dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** The intent as started: action, data, type, component and extras. */
	private static String describe(Intent intent) {
		StringBuilder text = new StringBuilder("action=" + intent.getAction() + " data=" + intent.getDataString()
				+ " type=" + intent.getType() + " component=" + intent.getComponent());
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : new TreeSet<String>(extras.keySet())) {
				Object value = extras.get(key);
				text.append(' ').append(key).append('=')
						.append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
			}
		}
		return text.toString();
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
		if (popup() != null) {
			collect(popup().getContentView(), texts);
		}
		Collections.sort(texts, (a, b) -> a[0].equals(b[0]) ? Integer.compare((Integer) a[1], (Integer) b[1])
				: Integer.compare((Integer) a[0], (Integer) b[0]));
		for (Object[] text : texts) {
			System.out.println(text[2]);
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
		} else if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
			List<Object[]> toast = new ArrayList<Object[]>();
			collect(ShadowToast.getLatestToast().getView(), toast);
			for (Object[] text : toast) {
				System.out.println("[toast] " + text[2]);
			}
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
			ShadowWebView web = shadowOf((WebView) view);
			ShadowWebView.LoadDataWithBaseURL withBase = web.getLastLoadDataWithBaseURL();
			String data = withBase != null ? withBase.data : web.getLastLoadData() != null ? web.getLastLoadData().data : "";
			if (web.getLastLoadedUrl() != null || data.isEmpty()) {
				texts.add(new Object[] { where[1], where[0], "[web] " + web.getLastLoadedUrl() });
			}
			if (!data.isEmpty()) {
				texts.add(new Object[] { where[1], where[0], "[web] (data) " + data });
			}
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

	/**
	 * The device's media store, as far as a camera request asks it: Android has it scan the file that
	 * the app names as the camera's output (the app targets an SDK below 30), and it answers with the
	 * file's own address, where a phone answers with the content address of the same file.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The device's media store answers a query with a cursor, an insert with the new row's
			// content address, and getType with a MIME type. Here those all give null, and delete
			// and update always report no rows changed.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
