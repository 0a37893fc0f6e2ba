/*
 * STAND-IN for the shop server (the /wc_mg/*.action back end), which cannot be had here.
 * A small working replacement on the JDK's HTTP server: the data is loaded from the JSON files in
 * stubs/server/data, kept in memory and changed by the requests (logins, updates, uploads). Each
 * action is a class of this package registered in registerActions(). Replies are JSONP when the
 * request names a jsoncallback, as the app's parsers expect.
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShopServer implements HttpHandler {
	/** the port that data.js's server setting names */
	public static final int PORT = 18080;
	public static final String BASE = "http://127.0.0.1:" + PORT;

	private static ShopServer running;

	/** what an action answers: the JSON text, wrapped as JSONP unless raw */
	public static final class Reply {
		final byte[] body;
		final String contentType;
		final boolean raw;

		Reply(byte[] body, String contentType, boolean raw) {
			this.body = body;
			this.contentType = contentType;
			this.raw = raw;
		}

		public static Reply json(Object value) {
			return new Reply(JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8), "text/javascript; charset=UTF-8", false);
		}

		public static Reply raw(Object value) {
			return new Reply(JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8", true);
		}

		public static Reply file(byte[] body, String contentType) {
			return new Reply(body, contentType, true);
		}
	}

	/** one /wc_mg/... path */
	public interface Action {
		Reply handle(Request request) throws Exception;
	}

	/** the parameters of a request: query string, form fields and multipart parts */
	public static final class Request {
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();
		public String path;

		public String get(String name) {
			return params.get(name);
		}
	}

	private final HttpServer server;
	private final Map<String, Action> actions = new HashMap<String, Action>();
	/** the data, by file name without ".json" */
	public final Map<String, Object> data = new HashMap<String, Object>();

	private ShopServer(HttpServer server) {
		this.server = server;
		reset();
		registerActions();
		server.createContext("/", this);
		server.start();
	}

	/** Starts the stand-in on 127.0.0.1, once; later calls give the running one. */
	public static synchronized ShopServer start() throws IOException {
		if (running == null) {
			HttpServer server;
			try {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			} catch (BindException e) {
				// already serving from another class loader of this JVM: ask it to start over
				resetRemote();
				return null;
			}
			running = new ShopServer(server);
		} else {
			running.reset();
		}
		return running;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("shop server stand-in on " + BASE);
	}

	private static void resetRemote() throws IOException {
		java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(BASE + "/__reset").openConnection();
		connection.getResponseCode();
		connection.disconnect();
	}

	/** Loads every data file again, forgetting the changes. */
	public synchronized void reset() {
		data.clear();
		File dir = new File(System.getProperty("shop.data", "stubs/server/data"));
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].getName().endsWith(".json")) {
				try {
					String text = new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8);
					data.put(files[i].getName().replace(".json", ""), JSON.parse(text));
				} catch (IOException e) {
					throw new IllegalStateException("bad data file " + files[i], e);
				}
			}
		}
	}

	private void registerActions() {
		TabActions.register(this);
		HomeActions.register(this);
		MemberActions.register(this);
		ProductActions.register(this);
		OrderActions.register(this);
		MemberPageActions.register(this);
		NewsActions.register(this);
		StoreActions.register(this);
		PayActions.register(this);
	}

	public void register(String path, Action action) {
		actions.put(path, action);
	}

	/** the data of one file, by its name without ".json" */
	public JSONObject data(String name) {
		return (JSONObject) data.get(name);
	}

	/** the first row of list whose key has the value; null if none */
	static JSONObject find(JSONArray list, String key, String value) {
		for (int i = 0; i < list.size(); i++) {
			if (list.getJSONObject(i).getString(key).equals(value)) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	/** current (from 1), pageCount (rows a page), count and the page's rows under listName */
	static JSONObject page(JSONArray rows, String currentParam, int size, String listName) {
		int current = currentParam == null ? 1 : Integer.parseInt(currentParam);
		JSONObject page = new JSONObject();
		page.put("current", current);
		page.put("count", rows.size());
		page.put("pageCount", size);
		page.put(listName, rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size)));
		return page;
	}

	/** a refusal: status 0 and the reason */
	static Reply failure(String reason) {
		JSONObject reply = new JSONObject();
		reply.put("status", 0);
		reply.put("reason", reason);
		return Reply.json(reply);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			Request request = readRequest(exchange);
			if ("/__reset".equals(request.path)) {
				reset();
				send(exchange, 200, Reply.raw(new JSONObject()), null);
				return;
			}
			Action action = actions.get(request.path);
			if (action == null && "GET".equals(exchange.getRequestMethod())) {
				// a sized name ("a_r114x114.png", as the app asks for thumbnails) gets the file as it is
				request.path = request.path.replaceFirst("_r\\d+x\\d+(\\.[^./]+)$", "$1");
				action = actions.get(request.path);
			}
			if (action == null) {
				send(exchange, 404, Reply.raw(new JSONObject()), null);
				return;
			}
			Reply reply;
			synchronized (this) {
				reply = action.handle(request);
			}
			send(exchange, 200, reply, request.get("jsoncallback"));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, Reply.raw(new JSONObject()), null);
		}
	}

	private static void send(HttpExchange exchange, int status, Reply reply, String callback) throws IOException {
		byte[] body = reply.body;
		if (!reply.raw) {
			// JSONP: "vzmappcallback({...})"; without a callback name the wrapper reads "null(...)"
			String text = new String(body, StandardCharsets.UTF_8);
			body = (callback + "(" + text + ")").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", reply.contentType);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Request readRequest(HttpExchange exchange) throws IOException {
		Request request = new Request();
		request.path = exchange.getRequestURI().getPath();
		parseForm(exchange.getRequestURI().getRawQuery(), request.params);
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), request.params);
		}
		return request;
	}

	private static void parseForm(String text, Map<String, String> params) throws IOException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			params.put(name, value);
		}
	}

	/** multipart/form-data: text parts become parameters, parts with a file name become files */
	private static void parseMultipart(byte[] body, String boundary, Request request) {
		// "boundary=xyz; charset=US-ASCII": the boundary ends at the next parameter
		boundary = boundary.split(";")[0].trim();
		if (boundary.startsWith("\"")) {
			boundary = boundary.substring(1, boundary.length() - 1);
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int headerStart = pos + delimiter.length + 2;
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
			int next = indexOf(body, delimiter, headerStart);
			if (headerEnd < 0 || next < 0) {
				break;
			}
			String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (name != null) {
				if (fileName != null) {
					request.files.put(name, content);
					request.params.put(name, fileName);
				} else {
					request.params.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attribute(String headers, String name) {
		String key = " " + name + "=\"";
		int start = headers.indexOf(key);
		if (start < 0) {
			key = ";" + name + "=\"";
			start = headers.indexOf(key);
		}
		if (start < 0) {
			return null;
		}
		start += key.length();
		return headers.substring(start, headers.indexOf('"', start));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		return out.toByteArray();
	}
}
