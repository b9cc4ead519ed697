package com.quanovik.gjj.ui.ywbl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectLongRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.utils.Utils;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.ui.ywbl.TxtqActivity
 * 退休销户提取：显示登录账户的余额，提交提取金额（不能大于余额）
 */
public class TxtqActivity extends BaseActivity implements Constant {
	public static final String TAG = "TxtqActivity";
	@ViewInject(R.id.tv_balance)
	private TextView tv_balance;
	@ViewInject(R.id.et_amount)
	private EditText et_amount;
	@ViewInject(R.id.btn_submit)
	private Button btn_submit;

	/** 提取类型，随提取申请提交 */
	protected String getTqType() {
		return "txtq";
	}

	protected String getTitleText() {
		return "退休销户提取";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_tq);
		ViewUtils.inject(this);
		Header.init(this, getTitleText());
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.allFilled(TxtqActivity.this, et_amount)) {
					httpRequest("http://203.0.113.10/YDAPP/appapi30102.json" + GjjApplication.getInstance().getPublicField("5301")
							+ "&tqtype=" + getTqType() + "&amount=" + et_amount.getText().toString().trim());
				}
			}
		});
		httpRequest("http://203.0.113.10/YDAPP/appapi30101.json" + GjjApplication.getInstance().getPublicField("5301"));
	}

	/** 30101查询余额，30102提交提取；两者都返回当前余额 */
	private void httpRequest(final String url) {
		Log.i(TAG, "url === " + url);
		queue.add(new JsonObjectLongRequest(url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.i(TAG, "response === " + response);
				if ("000000".equals(response.optString("recode"))) {
					tv_balance.setText(response.optJSONObject("result").optString("balance"));
					if (url.contains("appapi30102")) {
						et_amount.setText("");
						Toast.makeText(TxtqActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(TxtqActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(TxtqActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		}));
	}
}
