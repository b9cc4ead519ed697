package com.quanovik.gjj.ui.dk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTwentyHoursRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.JsonUtils;
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.view.ProgressHUD;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * com.quanovik.gjj.ui.dk.LpcxActivity
 * 合作楼盘查询：按楼盘名称或开发商关键字查询，结果在LpcxListActivity中列出
 */
public class LpcxActivity extends BaseActivity implements Constant {
	public static final String TAG = "LpcxActivity";
	@ViewInject(R.id.et_keyword)
	private EditText et_keyword;
	@ViewInject(R.id.btn_search)
	private Button btn_search;
	private ProgressHUD mProgressHUD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_lpcx);
		ViewUtils.inject(this);
		Header.init(this, getIntent().getStringExtra("areaName"));
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					mProgressHUD = ProgressHUD.show(LpcxActivity.this, "正在查询...", true, false, null);
					httpRequest("http://203.0.113.10/YDAPP/appapi10201.json" + GjjApplication.getInstance().getPublicField("5201")
							+ "&keyword=" + URLEncoder.encode(et_keyword.getText().toString().trim(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		queue.add(new JsonObjectTwentyHoursRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.i(TAG, "response === " + response);
				mProgressHUD.dismiss();
				if ("000000".equals(response.optString("recode"))) {
					Intent intent = new Intent(LpcxActivity.this, LpcxListActivity.class);
					intent.putExtra("list", new ArrayList<ZhmxcxBean>(JsonUtils.toList(response.optString("result"), ZhmxcxBean.class)));
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				} else {
					Toast.makeText(LpcxActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mProgressHUD.dismiss();
				Toast.makeText(LpcxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		}));
	}
}
