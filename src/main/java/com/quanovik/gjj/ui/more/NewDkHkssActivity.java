/*
 * Loan trial computed by the server. The trial button validates three fields, shows a progress
 * dialog, and sends amount, duration, rate and repayment type as query text through ApiRequest.
 * The listener replaces mList with the returned rows and posts LOAD_DATA, whose handler binds them
 * to the list and makes the plan button visible. The plan button passes mList to HkssListActivity,
 * so it shows whatever the last successful trial returned.
 */
package com.quanovik.gjj.ui.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.DkssHkjjAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.ui.dk.HkssListActivity;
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
 * com.quanovik.gjj.ui.more.NewDkHkssActivity
 * 贷款试算：服务器按金额、期限、年利率与还款方式算出逐月计划，可在HkssListActivity中查看还款计划
 */
@SuppressLint("HandlerLeak")
public class NewDkHkssActivity extends BaseActivity implements Constant {
	public static final String TAG = "NewDkHkssActivity";
	@ViewInject(R.id.et_dkje)
	private EditText et_dkje;
	@ViewInject(R.id.et_dkqx)
	private EditText et_dkqx;
	@ViewInject(R.id.et_dkll)
	private EditText et_dkll;
	@ViewInject(R.id.rg_hkfs)
	private RadioGroup rg_hkfs;
	@ViewInject(R.id.btn_ss)
	private Button btn_ss;
	@ViewInject(R.id.btn_hkjh)
	private Button btn_hkjh;
	@ViewInject(R.id.lv_newhkjh)
	private ListView mListView;
	private ProgressHUD mProgressHUD;
	/**
	 * Replaced with a new list on each response rather than filled in place; the handler builds a
	 * fresh adapter from it.
	 */
	private ArrayList<ZhmxcxBean> mList = new ArrayList<ZhmxcxBean>();

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				mListView.setAdapter(new DkssHkjjAdapter(NewDkHkssActivity.this, mList));
				btn_hkjh.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_new_dk_hkss);
		ViewUtils.inject(this);
		Header.init(this, "贷款额度试算");
		btn_ss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.allFilled(NewDkHkssActivity.this, et_dkje, et_dkqx, et_dkll)) {
					// Kept in a field so the completion Runnable given to ApiRequest can dismiss
					// it.
					mProgressHUD = ProgressHUD.show(NewDkHkssActivity.this, "正在试算...", true, false, null);
					// Values are appended as raw text. For example, 300000, 240, 3.25 and the
					// default method give
					// &loanAmount=300000&loanDuration=240&loanInterestRate=3.25&repaymentType=1,
					// and choosing rb_debj gives repaymentType=2.
					httpRequest("&loanAmount=" + et_dkje.getText().toString().trim()
							+ "&loanDuration=" + et_dkqx.getText().toString().trim()
							+ "&loanInterestRate=" + et_dkll.getText().toString().trim()
							+ "&repaymentType=" + (rg_hkfs.getCheckedRadioButtonId() == R.id.rb_debj ? "2" : "1"));
				}
			}
		});
		btn_hkjh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewDkHkssActivity.this, HkssListActivity.class);
				intent.putExtra("list", mList);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
	}

	private void httpRequest(String params) {
		queue.add(new ApiRequest(this, "00904", "5082", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Wrapped in an ArrayList so it can be put into the intent as a list extra.
				mList = new ArrayList<ZhmxcxBean>(JsonUtils.toList(response.optString("result"), ZhmxcxBean.class));
				Message message = new Message();
				message.what = GjjApplication.LOAD_DATA;
				handler.sendMessage(message);
			}
		}, new Runnable() {
			@Override
			public void run() {
				mProgressHUD.dismiss();
			}
		}));
	}
}
