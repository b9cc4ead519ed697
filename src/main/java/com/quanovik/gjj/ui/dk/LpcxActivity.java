/*
 * Searches partner housing projects by keyword. The search button shows a progress dialog,
 * URL-encodes the trimmed keyword into a "&keyword=" parameter, and sends API "10201" through
 * ApiRequest on the inherited queue. A response's result string becomes a ZhmxcxBean list, which
 * is handed to LpcxListActivity as a Serializable extra. The Runnable passed as ApiRequest's last
 * argument dismisses the dialog.
 */
package com.quanovik.gjj.ui.dk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.ApiRequest;
import com.quanovik.gjj.utils.JsonUtils;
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
		// The title is taken from the areaName extra of the Intent that opened this screen.
		Header.init(this, getIntent().getStringExtra("areaName"));
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The dialog is stored in a field so the Runnable given to ApiRequest can
					// dismiss it later.
					mProgressHUD = ProgressHUD.show(LpcxActivity.this, "正在查询...", true, false, null);
					// URLEncoder turns "a b" into "a+b"; an empty box sends "&keyword=" with no
					// value.
					httpRequest("&keyword=" + URLEncoder.encode(et_keyword.getText().toString().trim(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void httpRequest(String params) {
		queue.add(new ApiRequest(this, "10201", "5201", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Intent intent = new Intent(LpcxActivity.this, LpcxListActivity.class);
				// Wrapping in an ArrayList makes the extra Serializable whatever list type toList
				// returns.
				intent.putExtra("list", new ArrayList<ZhmxcxBean>(JsonUtils.toList(response.optString("result"), ZhmxcxBean.class)));
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}, new Runnable() {
			@Override
			public void run() {
				mProgressHUD.dismiss();
			}
		}));
	}
}
