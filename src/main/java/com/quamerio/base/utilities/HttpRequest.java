/*
 * Sends a form-encoded POST on a new thread per call and delivers the outcome through a handler on
 * the main looper. PostTask does the network work off the UI thread. It then always queues one
 * ResultTask, which calls the listener's finish or fail method on the UI thread. A null result is
 * the only failure signal passed between them.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts form parameters to a url on a worker thread and hands the reply text (or the failure) to
 * the listener on the UI thread.
 */
public class HttpRequest {
	/**
	 * Milliseconds, applied to both connect and read.
	 */
	private static final int TIMEOUT = 15000;

	Context context;
	/**
	 * Bound to the main looper, so results reach the listener on the UI thread whichever thread
	 * called post.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());

	public HttpRequest(Context context) {
		this.context = context;
	}

	public void post(HttpRequestListener listener, String url, Map<String, String> params) {
		// Each call gets its own thread with no queue, so replies can arrive in any order.
		new Thread(new PostTask(this, listener, url, params)).start();
	}

	/** 同步提交表单, returns the reply body; throws on a network error or a status other than 200 */
	static String postForm(String url, Map<String, String> params) throws Exception {
		// Example: {"a":"1 2","b":null} becomes "a=1+2&b=", in the map's iteration order.
		StringBuilder body = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
				if (entry.getValue() != null) {
					body.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status but 200, including other 2xx codes, is thrown and so reported as failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				reply.write(buf, 0, len);
			}
			in.close();
			// The reply is always decoded as UTF-8, whatever charset the server names.
			return reply.toString("UTF-8");
		} finally {
			// Runs even when writing or reading throws.
			connection.disconnect();
		}
	}

	static final class PostTask implements Runnable {
		final HttpRequest request;
		final HttpRequestListener listener;
		final String url;
		final Map<String, String> params;

		PostTask(HttpRequest request, HttpRequestListener listener, String url, Map<String, String> params) {
			this.request = request;
			this.listener = listener;
			this.url = url;
			this.params = params;
		}

		@Override
		public void run() {
			// Stays null on any exception, which ResultTask reads as failure; an empty reply ""
			// still counts as success.
			String result = null;
			try {
				result = postForm(url, params);
			} catch (Exception e) {
				Log.e("HttpRequest", url + " " + e);
			}
			// Posted on failure too, so the listener always hears back exactly once.
			request.handler.post(new ResultTask(request, listener, url, result));
		}
	}

	static final class ResultTask implements Runnable {
		final HttpRequest request;
		final HttpRequestListener listener;
		final String url;
		final String result;

		ResultTask(HttpRequest request, HttpRequestListener listener, String url, String result) {
			this.request = request;
			this.listener = listener;
			this.url = url;
			this.result = result;
		}

		@Override
		public void run() {
			// A null listener makes the post fire-and-forget.
			if (listener == null) {
				return;
			}
			if (result == null) {
				listener.httpRequestDidFail(request, url);
			} else {
				listener.httpRequestDidFinish(request, url, result);
			}
		}
	}
}
