/*
 * Checks a version URL and offers an update when the server has a newer version. checkUpate sends
 * an uncached request on a queue of its own. Either callback stops that queue and dismisses the
 * caller's progress dialog. A failed request, a recode other than "000000" or a missing result
 * then toasts, a newer result.version opens a dialog, and anything else toasts that the app is
 * current. The dialog's confirm button opens result.url with ACTION_VIEW.
 */
package com.quanovik.gjj.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.view.ProgressHUD;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.utils.UpdateManager
 * 版本检查：服务器版本高于当前版本时提示更新
 */
public class UpdateManager {
	public static final String TAG = "UpdateManager";
	private Context mContext;

	public UpdateManager(Context context) {
		mContext = context;
	}

	/**
	 * progressHUD must not be null, since both callbacks dismiss it. mContext must be able to show
	 * a dialog, because showUpdateDialog builds an AlertDialog on it.
	 */
	public void checkUpate(String url, final ProgressHUD progressHUD) {
		Log.i(TAG, "url === " + url);
		// 本次检查专用的队列，应答后即停止
		final RequestQueue queue = Volley.newRequestQueue(mContext);
		JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Stopping here ends the queue's worker threads, because the queue is never used
				// again after this reply.
				queue.stop();
				progressHUD.dismiss();
				Log.i(TAG, "response === " + response);
				JSONObject result = response.optJSONObject("result");
				// A missing result is treated like a failed recode; the toast falls back to the
				// network-failure text when msg is absent.
				if (!"000000".equals(response.optString("recode")) || result == null) {
					Toast.makeText(mContext, response.optString("msg", "网络请求失败！"), Toast.LENGTH_SHORT).show();
				} else if (isNewer(result.optString("version"), GjjApplication.getAppVersionName(mContext))) {
					showUpdateDialog(result.optString("version"), result.optString("info"), result.optString("url"));
				} else {
					Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				queue.stop();
				progressHUD.dismiss();
				Toast.makeText(mContext, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		});
		// With caching off, each check goes to the server, so a cached reply cannot hide a new
		// release.
		request.setShouldCache(false);
		queue.add(request);
	}

	/** 按点分隔的各段数字比较，server高于current时为true */
	static boolean isNewer(String server, String current) {
		String[] s = server.split("\\.");
		String[] c = current.split("\\.");
		// Missing segments count as 0. "1.10" against "1.9" compares 1 with 1, then 10 with 9, and
		// returns true. "1.2" against "1.2.0" never differs, so it returns false.
		for (int i = 0; i < Math.max(s.length, c.length); i++) {
			int a = i < s.length ? parse(s[i]) : 0;
			int b = i < c.length ? parse(c[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}

	/**
	 * Segments that are not numbers, such as "2b" or "", count as 0 instead of throwing.
	 */
	private static int parse(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void showUpdateDialog(String version, String info, final String apkUrl) {
		new AlertDialog.Builder(mContext).setTitle("发现新版本V" + version).setMessage(info)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Hands the server-given URL to whatever app handles ACTION_VIEW for it.
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
