/*
 * Collects the loan balance, prepayment amount, remaining months and annual rate, sends them with
 * the chosen repayment method as request 00905, and opens TqhksshkjhActivity with the returned
 * plan. The click handler checks the four text fields, shows a progress indicator, then calls
 * httpRequest. The runnable passed to ApiRequest dismisses that indicator. The response listener
 * wraps the parsed HkjhBean list in an ArrayList before putting it in the intent.
 */
package com.quanovik.gjj.ui.ywbl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.bean.dk.HkjhBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.ui.dk.TqhksshkjhActivity;
import com.quanovik.gjj.utils.ApiRequest;
import com.quanovik.gjj.utils.JsonUtils;
import com.quanovik.gjj.utils.Utils;
import com.quanovik.gjj.view.ProgressHUD;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * com.quanovik.gjj.ui.ywbl.TqgjjHkActivity
 * 提前还款试算：贷款余额、提前还款金额、剩余期数、年利率、还款方式，新的还款计划见TqhksshkjhActivity
 */
public class TqgjjHkActivity extends BaseActivity implements Constant {
	public static final String TAG = "TqgjjHkActivity";
	@ViewInject(R.id.et_dkye)
	private EditText et_dkye;
	@ViewInject(R.id.et_tqje)
	private EditText et_tqje;
	@ViewInject(R.id.et_syqs)
	private EditText et_syqs;
	@ViewInject(R.id.et_dkll)
	private EditText et_dkll;
	@ViewInject(R.id.rg_hkfs)
	private RadioGroup rg_hkfs;
	@ViewInject(R.id.btn_ss)
	private Button btn_ss;
	/**
	 * Assigned on each tap before the request and read by the runnable in httpRequest, so the
	 * indicator dismissed is the one from the latest tap.
	 */
	private ProgressHUD mProgressHUD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_tqgjjhk);
		ViewUtils.inject(this);
		Header.init(this, "提前还款试算");
		btn_ss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.allFilled(TqgjjHkActivity.this, et_dkye, et_tqje, et_syqs, et_dkll)) {
					mProgressHUD = ProgressHUD.show(TqgjjHkActivity.this, "正在试算...", true, false, null);
					// Values are sent as typed after trimming, without parsing or encoding; for
					// example, a balance of 300000 goes out as &loanBalance=300000. The rb_debj
					// button maps to repaymentType 2, and any other state, including no selection,
					// maps to 1.
					httpRequest("&loanBalance=" + et_dkye.getText().toString().trim()
							+ "&prepayAmount=" + et_tqje.getText().toString().trim()
							+ "&surplusMonths=" + et_syqs.getText().toString().trim()
							+ "&interestRate=" + et_dkll.getText().toString().trim()
							+ "&repaymentType=" + (rg_hkfs.getCheckedRadioButtonId() == R.id.rb_debj ? "2" : "1"));
				}
			}
		});
	}

	private void httpRequest(String params) {
		queue.add(new ApiRequest(this, "00905", "5083", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Intent intent = new Intent(TqgjjHkActivity.this, TqhksshkjhActivity.class);
				// Copied into an ArrayList so the extra uses the Serializable overload of
				// putExtra, since the result of JsonUtils is typed only as a List.
				intent.putExtra("hkjhlist", new ArrayList<HkjhBean>(JsonUtils.toList(response.optString("result"), HkjhBean.class)));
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
