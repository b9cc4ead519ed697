/*
 * Caches successful JSON responses for ten minutes whatever the server's cache headers say, and
 * sends the session cookie with every request. Its two static helpers are shared with the other
 * request classes. sessionHeaders copies the header map and adds the cookie. cachedFor records the
 * response's session cookie and then, for a successful parse only, overwrites the cache entry's
 * expiry.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.quanovik.gjj.GjjApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存10分钟的JsonObjectRequest，携带JSESSIONID
 */
public class JsonObjectTenMinRequest extends JsonObjectRequest {
	/**
	 * 10 × 60 × 1000 = 600000 ms.
	 */
	private static final long TTL = 10 * 60 * 1000L;

	public JsonObjectTenMinRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return sessionHeaders(super.getHeaders());
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		return cachedFor(this, response, super.parseNetworkResponse(response), TTL);
	}

	/** 请求头加上会话Cookie */
	static Map<String, String> sessionHeaders(Map<String, String> headers) {
		// Copying into a new HashMap lets the cookie be added even when the parent returns an
		// immutable map, such as Volley's default empty map.
		Map<String, String> map = new HashMap<String, String>(headers);
		GjjApplication.getInstance().addSessionCookie(map);
		return map;
	}

	/** 保存会话Cookie，并让成功的响应在本地缓存ttl毫秒 */
	static Response<JSONObject> cachedFor(JsonObjectRequest request, NetworkResponse response,
			Response<JSONObject> parsed, long ttl) {
		GjjApplication.getInstance().checkSessionCookie(response.headers);
		// Failed parses are returned unchanged, so an error response never gets a cache entry.
		if (!parsed.isSuccess()) {
			return parsed;
		}
		com.android.volley.Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
		// parseCacheHeaders returns null when the server forbids caching; building a bare entry
		// with the body and headers lets such a response still be cached.
		if (entry == null) {
			entry = new com.android.volley.Cache.Entry();
			entry.data = response.data;
			entry.responseHeaders = response.headers;
		}
		long now = System.currentTimeMillis();
		// Both expiries are absolute times, so with ttl 600000 and now 1000 the entry counts as
		// fresh, with no refresh, until 601000.
		entry.softTtl = now + ttl;
		entry.ttl = now + ttl;
		return Response.success(parsed.result, entry);
	}
}
