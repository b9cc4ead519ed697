/*
 * Second step of changing the query password. The new password arrives as an intent extra, the
 * screen shows the masked bound phone, and two buttons drive the same POST helper. The code button
 * requests a verification code and starts a countdown on itself, and the submit button sends the
 * entered code together with the stored password. Both calls share one response handler, which
 * treats recode "000000" as success and closes the screen only after a successful password change.
 */
package com.quanovik.gjj.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.common.TimeCount;
import com.quanovik.gjj.utils.DataMasking;
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.utils.Utils;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * com.quanovik.gjj.ui.more.CxmmxgyzmActivity
 * 查询密码修改第二步：向绑定手机发送验证码，凭验证码设置CxmmxgActivity中输入的新密码
 */
public class CxmmxgyzmActivity extends BaseActivity implements Constant {
	public static final String TAG = "CxmmxgyzmActivity";
	@ViewInject(R.id.tv_phone)
	private TextView tv_phone;
	@ViewInject(R.id.et_code)
	private EditText et_code;
	@ViewInject(R.id.btn_code)
	private Button btn_code;
	@ViewInject(R.id.btn_submit)
	private Button btn_submit;
	/**
	 * New password typed on the previous screen; it is sent unchanged alongside the code.
	 */
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_cxmmxgyzm);
		ViewUtils.inject(this);
		Header.init(this, getString(R.string.my_grxx_cxmmxg));
		password = getIntent().getStringExtra("password");
		tv_phone.setText(DataMasking.toDesensity(GjjApplication.getInstance().getPhone(), 3, 4));
		btn_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				httpRequest("00102", new HashMap<String, String>());
				// The countdown starts as soon as the request is queued, whether or not the send
				// later succeeds.
				new TimeCount(60000, 1000, btn_code).start();
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent unless Utils.allFilled accepts the code field.
				if (Utils.allFilled(CxmmxgyzmActivity.this, et_code)) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("code", et_code.getText().toString().trim());
					params.put("password", password);
					httpRequest("00103", params);
				}
			}
		});
	}

	/** 00102发送验证码，00103修改密码 */
	private void httpRequest(final String api, final Map<String, String> params) {
		// The api code picks the endpoint file; both calls POST to the same host with form fields
		// from getParams.
		String url = "http://203.0.113.10/YDAPP/appapi" + api + ".json";
		Log.i(TAG, "url === " + url);
		queue.add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response);
					// A non-success response shows the server's msg. On success, api tells the two
					// calls apart, so only the password-change path finishes the activity.
					if (!"000000".equals(json.optString("recode"))) {
						Toast.makeText(CxmmxgyzmActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
					} else if (api.equals("00102")) {
						Toast.makeText(CxmmxgyzmActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(CxmmxgyzmActivity.this, "查询密码修改成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				} catch (Exception e) {
					Toast.makeText(CxmmxgyzmActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(CxmmxgyzmActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				params.put("centerId", GjjApplication.getInstance().getCenterId());
				params.put("userId", GjjApplication.getInstance().getUserId_2());
				params.put("buzType", "5402");
				return params;
			}
		});
	}
}
