/*
 * Login screen. After checking that both fields are non-empty, it POSTs the account and query
 * password together with device and channel fields taken from GjjApplication. The response
 * override hands the headers to checkSessionCookie before the normal string parsing. On recode
 * "000000", saveUser copies the result into GjjApplication and sets ISLOGIN, and the activity
 * finishes with LOGIN_OK.
 */
package com.quanovik.gjj.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.common.Logout;
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * com.quanovik.gjj.ui.more.LoginThirdActivity
 * 登录：公积金账号与查询密码，成功后保存用户信息并返回
 */
public class LoginThirdActivity extends BaseActivity implements Constant {
	public static final String TAG = "LoginThirdActivity";
	@ViewInject(R.id.et_account)
	private EditText et_account;
	@ViewInject(R.id.et_password)
	private EditText et_password;
	@ViewInject(R.id.btn_login)
	private Button btn_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		Header.init(this, "用户登录");
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks the account first, then the password, prompting for one at a time;
				// because of trim, input made only of whitespace counts as empty.
				if (et_account.getText().toString().trim().equals("")) {
					Toast.makeText(LoginThirdActivity.this, "请输入公积金账号", Toast.LENGTH_SHORT).show();
				} else if (et_password.getText().toString().trim().equals("")) {
					Toast.makeText(LoginThirdActivity.this, "请输入查询密码", Toast.LENGTH_SHORT).show();
				} else {
					httpRequest("http://203.0.113.10/YDAPP/appapi00101.json");
				}
			}
		});
	}

	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if ("000000".equals(json.optString("recode"))) {
						// getJSONObject throws when result is missing. The catch turns that into
						// the generic failure toast before saveUser runs, so no partial login
						// state is stored.
						saveUser(json.getJSONObject("result"));
						Toast.makeText(LoginThirdActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
						// The caller receives Logout.LOGIN_OK as the result code.
						setResult(Logout.LOGIN_OK);
						finish();
					} else {
						Toast.makeText(LoginThirdActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(LoginThirdActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(LoginThirdActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("centerId", GjjApplication.getInstance().getCenterId());
				map.put("deviceType", GjjApplication.getInstance().getDeviceType());
				map.put("deviceToken", GjjApplication.getInstance().getDeviceToken());
				map.put("currenVersion", GjjApplication.getInstance().getCurrenVersion());
				map.put("buzType", "5001");
				map.put("channel", GjjApplication.getInstance().getChannel());
				map.put("account", et_account.getText().toString().trim());
				map.put("password", et_password.getText().toString().trim());
				return map;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				GjjApplication.getInstance().checkSessionCookie(response.headers);
				return super.parseNetworkResponse(response);
			}
		};
		queue.add(request);
	}

	/** 保存各页面读取的登录信息；用户名、公积金账号加密保存，由各页面解密显示 */
	private void saveUser(JSONObject result) {
		GjjApplication app = GjjApplication.getInstance();
		app.setUserId(result.optString("userId"));
		app.setUserName(app.aes.encrypt(result.optString("userName")));
		app.setSurplusAccount(app.aes.encrypt(result.optString("surplusAccount")));
		app.setPhone(result.optString("phone"));
		app.setCertinum(result.optString("certinum"));
		app.setLoancontrnum(result.optString("loancontrnum"));
		app.setBal(result.optString("bal"));
		// The phone is also kept in the spn_user preferences under mobile, written synchronously
		// with commit.
		getSharedPreferences("spn_user", MODE_PRIVATE).edit().putString("mobile", result.optString("phone")).commit();
		// Set last, after every user field has been stored.
		GjjApplication.ISLOGIN = true;
	}
}
