/*
 * Stand-in for the app's content server, which cannot be reached from here. It runs in-process on a
 * free loopback port; the JVM's http.proxyHost/http.proxyPort point every http request of the app
 * (and of the image loader) at it, so the app keeps its own URLs. It answers by path, and by
 * "action" on app_v3.htm, from the content in content.json (or the file that the system property
 * "content.file" names) and from what users do, kept in memory by the module routes.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ContentServer {

	/** Answer of a handler: a JSON element or text is sent as JSON, bytes as they are. */
	public interface Handler {
		Object handle(Request request) throws Exception;
	}

	/** One request: its path, its query and form fields, its JSON body and its uploaded files. */
	public static final class Request {
		public final String path;
		public final Map<String, String> params = new HashMap<String, String>();
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();
		public JsonObject json = new JsonObject();

		Request(String path) {
			this.path = path;
		}

		/** A query or form field, else a member of the JSON body, else null. */
		public String param(String name) {
			if (params.containsKey(name)) {
				return params.get(name);
			}
			JsonElement e = json.get(name);
			return e == null || e.isJsonNull() ? null : e.getAsString();
		}

		public int intParam(String name, int fallback) {
			try {
				return Integer.parseInt(param(name).trim());
			} catch (Exception e) {
				return fallback;
			}
		}
	}

	private static ContentServer sInstance;

	private final HttpServer mHttp;
	private final Map<String, Handler> mPaths = new LinkedHashMap<String, Handler>();
	private final Map<String, Handler> mActions = new HashMap<String, Handler>();
	/** The content file, parsed. */
	public JsonObject content;
	/** Sign-ins, members, collections and comments. */
	public UserRoutes users;
	/** When set, a page past the last answers code 200 and no items, as a server may once all are sent; reset clears it. */
	public boolean emptyPastLast;

	private ContentServer() throws Exception {
		mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mHttp.setExecutor(Executors.newCachedThreadPool());
		mHttp.createContext("/", this::serve);
		reset();
		mHttp.start();
	}

	/** Starts the server once and points the JVM's http proxy at it. */
	public static synchronized ContentServer start() {
		if (sInstance == null) {
			try {
				sInstance = new ContentServer();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(sInstance.mHttp.getAddress().getPort()));
		}
		return sInstance;
	}

	/** Reloads the content and forgets everything that users did. */
	public synchronized void reset() throws Exception {
		String file = System.getProperty("content.file", "stubs/server/content.json");
		InputStream in = new FileInputStream(file);
		try {
			content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} finally {
			in.close();
		}
		mPaths.clear();
		mActions.clear();
		emptyPastLast = false;
		path("/interface/ssyDateJson.htm", r -> obj("code", "100", "msg", "", "result", String.valueOf(System.currentTimeMillis())));
		action("latest_version", r -> obj("result", obj("value", "0", "msg", ""), "data", content.get("version")));
		users = new UserRoutes(this);
		new DrygoodsRoutes(this);
		new MagazineRoutes(this);
		new MyRoutes(this);
		new InterviewRoutes(this);
	}

	/** Answers every request whose path ends with the given one. */
	public void path(String suffix, Handler handler) {
		mPaths.put(suffix, handler);
	}

	/** Answers app_v3.htm requests with this action. */
	public void action(String action, Handler handler) {
		mActions.put(action, handler);
	}

	/** An array of the content file. */
	public JsonArray list(String key) {
		JsonElement e = content.get(key);
		return e == null ? new JsonArray() : e.getAsJsonArray();
	}

	/** Page p (from 1) of size items; empty past the last. */
	public static JsonArray page(JsonArray all, int p, int size) {
		JsonArray out = new JsonArray();
		for (int i = Math.max(0, (p - 1) * size); i < all.size() && i < p * size; i++) {
			out.add(all.get(i));
		}
		return out;
	}

	/**
	 * Page currentPage (by pageSize, 12 when not given) of all: code 200 with msg; a page past the
	 * last answers code 500 with msg 数据为空 (code 200 when emptyPastLast is set). An empty first page is no failure.
	 */
	public static JsonObject pageAnswer(JsonArray all, Request r, String msg) {
		int p = r.intParam("currentPage", 1);
		JsonArray page = page(all, p, r.intParam("pageSize", 12));
		if (page.size() == 0 && p > 1 && !sInstance.emptyPastLast) {
			return obj("code", "500", "msg", "数据为空", "data", page);
		}
		return obj("code", "200", "msg", msg, "data", page);
	}

	/** The app_v3.htm envelope: {"result": {"value", "msg"}, "data": data}. */
	public static JsonObject result(String value, String msg, JsonElement data) {
		return obj("result", obj("value", value, "msg", msg), "data", data);
	}

	static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** A JSON object of name, value pairs; values are JSON elements, strings, numbers or booleans. */
	public static JsonObject obj(Object... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < pairs.length; i += 2) {
			Object v = pairs[i + 1];
			if (v instanceof JsonElement) {
				o.add((String) pairs[i], (JsonElement) v);
			} else if (v instanceof Number) {
				o.addProperty((String) pairs[i], (Number) v);
			} else if (v instanceof Boolean) {
				o.addProperty((String) pairs[i], (Boolean) v);
			} else {
				o.addProperty((String) pairs[i], v == null ? null : v.toString());
			}
		}
		return o;
	}

	private void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Request req = new Request(path);
			readQuery(ex.getRequestURI().getRawQuery(), req.params);
			readBody(ex, req);
			Object answer;
			String lower = path.toLowerCase();
			if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
				answer = image();
			} else if (lower.endsWith(".apk")) {
				answer = new byte[4096];
			} else {
				answer = dispatch(path, req);
			}
			byte[] body = answer instanceof byte[] ? (byte[]) answer
					: answer.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream"
					: answer.toString().startsWith("<") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
			ex.sendResponseHeaders(answer == NOT_FOUND ? 404 : 200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static final String NOT_FOUND = "{}";

	private synchronized Object dispatch(String path, Request req) throws Exception {
		if (path.endsWith("/app_v3.htm")) {
			Handler h = mActions.get(req.param("action"));
			return h == null ? NOT_FOUND : h.handle(req);
		}
		for (Map.Entry<String, Handler> e : mPaths.entrySet()) {
			if (path.endsWith(e.getKey())) {
				return e.getValue().handle(req);
			}
		}
		return NOT_FOUND;
	}

	private static void readQuery(String query, Map<String, String> into) throws Exception {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static void readBody(HttpExchange ex, Request req) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		byte[] body = buf.toByteArray();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			readMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), req);
		} else if (type.startsWith("application/x-www-form-urlencoded")) {
			readQuery(new String(body, StandardCharsets.UTF_8), req.params);
		} else if (body.length > 0) {
			String text = new String(body, StandardCharsets.UTF_8).trim();
			if (text.startsWith("{")) {
				req.json = JsonParser.parseString(text).getAsJsonObject();
			}
		}
	}

	private static void readMultipart(byte[] body, String boundary, Request req) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			if (!name.find()) {
				continue;
			}
			if (headers.contains("filename=")) {
				req.files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
			} else {
				req.params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	/** A small grey PNG, made once. */
	private static byte[] sImage;

	private static synchronized byte[] image() throws Exception {
		if (sImage == null) {
			BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 16; x++) {
				for (int y = 0; y < 16; y++) {
					img.setRGB(x, y, 0x8899AA);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			sImage = out.toByteArray();
		}
		return sImage;
	}
}
