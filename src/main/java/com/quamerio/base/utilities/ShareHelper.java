/*
 * Builds share intents without any SDK. shareText joins text and link; sendText aims ACTION_SEND
 * at one app's package and falls back to the system chooser when no activity resolves; start
 * launches any of these from an Activity or from a plain Context. SMS and e-mail use ACTION_SENDTO
 * with smsto: and mailto: URIs instead. The single instance is created on the first getInstance
 * and holds no state.
 */
package com.quamerio.base.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Shares a text and its link by Sina Weibo, SMS, Tencent Weibo or e-mail, through the apps on the
 * phone (no share SDK): the Weibo apps when they are installed, else the system's chooser.
 */
public class ShareHelper {
	private static ShareHelper instance;

	public static ShareHelper getInstance() {
		if (instance == null) {
			instance = new ShareHelper();
		}
		return instance;
	}

	/** The text and the link after it. */
	private static String shareText(String text, String url) {
		// Examples: ("Hi", "u") gives "Hi u"; ("Hi", "") gives "Hi"; ("", "u") gives "u"; when
		// both are empty, text is returned as passed.
		if (TextUtils.isEmpty(url)) {
			return text;
		}
		return TextUtils.isEmpty(text) ? url : text + " " + url;
	}

	private static void start(Context context, Intent intent) {
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** ACTION_SEND of the text, to the app of packageName when installed, else through a chooser. */
	private static void sendText(Context context, String packageName, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setPackage(packageName);
		// resolveActivity returns null when no activity of the named package takes the intent, so
		// the package is dropped and a chooser of every text-sharing app is shown instead.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			intent.setPackage(null);
			intent = Intent.createChooser(intent, title);
		}
		start(context, intent);
	}

	public void sharConSina(String title, Context context, String text, String url, String imageUrl) {
		sendText(context, "com.sina.weibo", title, shareText(text, url));
	}

	public void sendSMS(Context context, String text) {
		// An smsto: URI with no number opens the messaging app with only the body filled in.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		start(context, intent);
	}

	public void shareTencentContext(String title, Context context, String text, String url, String imageUrl) {
		sendText(context, "com.tencent.WBlog", title, shareText(text, url));
	}

	public void ShareEmail(String title, Context context, String text, String url, String imageUrl) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, shareText(text, url));
		start(context, Intent.createChooser(intent, title));
	}
}
