/*
 * Works like JsonObjectTenMinRequest but keeps successful responses for twenty hours. The header
 * and caching steps go to that class's package-level static helpers, which is why it lives in the
 * same package.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

/**
 * 缓存20小时的JsonObjectRequest，携带JSESSIONID
 */
public class JsonObjectTwentyHoursRequest extends JsonObjectRequest {
	/**
	 * 20 × 60 × 60 × 1000 = 72000000 ms.
	 */
	private static final long TTL = 20 * 60 * 60 * 1000L;

	public JsonObjectTwentyHoursRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return JsonObjectTenMinRequest.sessionHeaders(super.getHeaders());
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		return JsonObjectTenMinRequest.cachedFor(this, response, super.parseNetworkResponse(response), TTL);
	}
}
