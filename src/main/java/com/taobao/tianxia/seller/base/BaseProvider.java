/*
 * Wraps HttpURLConnection for the app's requests: get, post, upload, postXml and JSONPOST each
 * build a query or body and hand it to request, which sends it and reads the reply as UTF-8 text.
 * get, post and upload merge _mustParams with the call's own parameters through all(). No
 * exception reaches the caller; it gets null instead.
 */
package com.taobao.tianxia.seller.base;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests to the server. Each call returns the answer's body, or null when the request fails.
 */
public class BaseProvider {

	private static final int TIMEOUT = 15000;
	private static final String BOUNDARY = "----SellerFormBoundary";

	protected String _url;
	/** Parameters sent with every request, before the call's own. */
	protected Map<String, String> _mustParams;

	protected String get(String url, Map<String, String> params) {
		String query = encode(params);
		if (query.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		return request(url, "GET", null, null);
	}

	/** Posts the parameters as a form. */
	protected String post(String url, Map<String, String> params) {
		return request(url, "POST", "application/x-www-form-urlencoded; charset=UTF-8",
				bytes(encode(params)));
	}

	/** Posts the parameters and the files (field name to file path) as a multipart form. */
	protected String upload(String url, Map<String, String> params, Map<String, String> fileMap) {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// Each text part is a boundary line, a Content-Disposition header, a blank line, the
			// value and CRLF; file parts follow, then the closing boundary ending in --.
			for (Map.Entry<String, String> e : all(params).entrySet()) {
				body.write(bytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
						+ e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n"));
			}
			if (fileMap != null) {
				for (Map.Entry<String, String> e : fileMap.entrySet()) {
					File file = new File(e.getValue());
					body.write(bytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
							+ e.getKey() + "\"; filename=\"" + file.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
					// The whole file is read into memory; a missing or unreadable file throws, and
					// the catch below turns that into null.
					body.write(read(new FileInputStream(file)));
					body.write(bytes("\r\n"));
				}
			}
			body.write(bytes("--" + BOUNDARY + "--\r\n"));
			return request(url, "POST", "multipart/form-data; boundary=" + BOUNDARY, body.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected String postXml(String url, String xml) {
		return request(url, "POST", "text/xml; charset=UTF-8", bytes(xml));
	}

	/** Posts a JSON body to the given URL. */
	public String JSONPOST(String json, String url) {
		return request(url, "POST", "application/json; charset=UTF-8", bytes(json));
	}

	/**
	 * Call parameters are added after _mustParams, so the call's value wins on a shared key;
	 * HashMap gives the sent fields no fixed order.
	 */
	private Map<String, String> all(Map<String, String> params) {
		Map<String, String> all = new HashMap<String, String>();
		if (_mustParams != null) {
			all.putAll(_mustParams);
		}
		if (params != null) {
			all.putAll(params);
		}
		return all;
	}

	private String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : all(params).entrySet()) {
				// Null values are left out entirely rather than sent as empty.
				if (e.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	private String request(String url, String method, String contentType, byte[] body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each get 15 seconds, and the whole request blocks the calling
			// thread.
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			// Any status other than 200, including other 2xx codes, is reported as null, just like
			// a network error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new String(read(conn.getInputStream()), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Disconnect runs on every path, including the early null return for a bad status.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static byte[] read(InputStream in) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies in 4 KB chunks until read returns -1 at the end of the stream; finally closes
			// the stream even when reading fails.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static byte[] bytes(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (Exception e) {
			return new byte[0];
		}
	}
}
