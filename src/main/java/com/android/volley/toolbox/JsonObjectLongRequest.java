/*
 * Sends a JSON request that waits up to 60 seconds for a single attempt and skips the response
 * cache. It adds the session cookie to the headers through JsonObjectTenMinRequest.sessionHeaders,
 * and it passes each response's headers to the application's session check before parsing.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.quanovik.gjj.GjjApplication;

import org.json.JSONObject;

import java.util.Map;

/**
 * 允许长时间等待响应（60秒，不重试）的JsonObjectRequest，不缓存，携带JSESSIONID
 */
public class JsonObjectLongRequest extends JsonObjectRequest {
	private static final int TIMEOUT_MS = 60 * 1000;

	public JsonObjectLongRequest(String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(url, jsonRequest, listener, errorListener);
		// Zero retries with a backoff multiplier of 1.0 means a request that times out fails after
		// one 60000 ms attempt.
		setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1.0f));
		setShouldCache(false);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return JsonObjectTenMinRequest.sessionHeaders(super.getHeaders());
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		GjjApplication.getInstance().checkSessionCookie(response.headers);
		return super.parseNetworkResponse(response);
	}
}
