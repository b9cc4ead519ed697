/*
 * Builds a JSON request from the api number, the public fields for buzType and the caller's
 * params, and routes the reply. A recode of "000000" goes to the caller's listener, any other
 * recode toasts the reply's msg, and a network error toasts a fixed failure text. The optional
 * finished runnable runs first on every path, so callers can end progress indicators whatever the
 * outcome.
 */
package com.quanovik.gjj.utils;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectLongRequest;
import com.quanovik.gjj.GjjApplication;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.utils.ApiRequest
 * 调用服务器接口YDAPP/appapi编号.json（带公共字段及params）：recode为"000000"时交给listener处理，
 * 否则提示服务器返回的msg，网络失败时提示"网络请求失败！"；finished（可为空）在这之前执行
 */
public class ApiRequest extends JsonObjectLongRequest {
	public static final String TAG = "ApiRequest";

	public ApiRequest(final Context context, String api, String buzType, String params,
			final Response.Listener<JSONObject> listener, final Runnable finished) {
		super(url(api, buzType, params), null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.i(TAG, "response === " + response);
				if (finished != null) {
					finished.run();
				}
				// The constant comes first, so a missing recode, which optString returns as "",
				// simply counts as a failure.
				if ("000000".equals(response.optString("recode"))) {
					listener.onResponse(response);
				} else {
					Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (finished != null) {
					finished.run();
				}
				Toast.makeText(context, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private static String url(String api, String buzType, String params) {
		// params is appended verbatim after the public fields, so a caller must pass "" or text
		// beginning with "&". For example, api 30101 gives appapi30101.json followed by the public
		// fields.
		String url = "http://203.0.113.10/YDAPP/appapi" + api + ".json" + GjjApplication.getInstance().getPublicField(buzType) + params;
		Log.i(TAG, "url === " + url);
		return url;
	}
}
