/*
 * Shows the account balance and submits a withdrawal of the typed amount. onCreate asks for the
 * balance with api 30101. The submit button sends api 30102 with the type from getTqType and the
 * trimmed amount, once the amount field is non-empty. Both replies go through the same listener,
 * which writes result.balance into the balance view. Only the 30102 reply also clears the amount
 * field and toasts the server's msg.
 */
package com.quanovik.gjj.ui.ywbl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.ApiRequest;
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

	/**
	 * Can be overridden together with getTqType, so a subclass can reuse this screen with its own
	 * title and withdrawal type.
	 */
	protected String getTitleText() {
		return "退休销户提取";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_tq);
		// Must come after setContentView, because the annotated fields are looked up in that
		// layout; otherwise btn_submit would still be null when the listener is set below.
		ViewUtils.inject(this);
		Header.init(this, getTitleText());
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.allFilled(TxtqActivity.this, et_amount)) {
					// The parameters start with "&" because ApiRequest appends them straight after
					// the public fields in the URL.
					httpRequest("30102", "&tqtype=" + getTqType() + "&amount=" + et_amount.getText().toString().trim());
				}
			}
		});
		// Empty params: the balance query needs only the public fields that ApiRequest adds.
		httpRequest("30101", "");
	}

	/** 30101查询余额，30102提交提取；两者都返回当前余额 */
	private void httpRequest(final String api, String params) {
		queue.add(new ApiRequest(this, api, "5301", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				tv_balance.setText(response.optJSONObject("result").optString("balance"));
				// The balance was already refreshed above for both apis; only a submit reply
				// resets the form and shows the server's message.
				if (api.equals("30102")) {
					et_amount.setText("");
					Toast.makeText(TxtqActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}, null));
	}
}
