/*
 * Shows one news item. The title passed in the intent appears at once, then a GET request fetches
 * the article and replaces the title, date and body. The URL is built from the fixed endpoint, the
 * common parameters that GjjApplication returns for the passed buzType, and the item id taken from
 * classification. The listener fills the views only when recode is 000000 and a result object
 * exists; otherwise it toasts the server's msg. A network error shows a generic failure toast.
 */
package com.quanovik.gjj.ui.xwdt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTenMinRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.ui.xwdt.ContentDetailsActicity
 * 新闻内容：列表传来titleId（标题）与classification（条目编号），按编号从服务器取正文
 */
public class ContentDetailsActicity extends BaseActivity implements Constant {
	public static final String TAG = "ContentDetailsActicity";
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_date)
	private TextView tv_date;
	@ViewInject(R.id.tv_content)
	private TextView tv_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_content_details);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		Header.init(this, "资讯详情");
		// Shown as a placeholder title until the response overwrites it.
		tv_title.setText(intent.getStringExtra("titleId"));
		String url = "http://203.0.113.10/YDAPP/appapi70002.json" + GjjApplication.getInstance().getPublicField(intent.getStringExtra("buzType"))
				+ "&titleId=" + intent.getStringExtra("classification");
		Log.i(TAG, "url === " + url);
		queue.add(new JsonObjectTenMinRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONObject result = response.optJSONObject("result");
				// Both checks are needed: a success code without a result object falls to the
				// toast branch, which then shows whatever msg holds, possibly nothing.
				if ("000000".equals(response.optString("recode")) && result != null) {
					tv_title.setText(result.optString("title"));
					tv_date.setText(result.optString("releaseDate"));
					// The content is HTML, so Html.fromHtml turns its markup into styled text
					// instead of showing the raw tags.
					tv_content.setText(Html.fromHtml(result.optString("content")));
				} else {
					Toast.makeText(ContentDetailsActicity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(ContentDetailsActicity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		}));
	}
}
