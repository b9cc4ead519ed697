/*
 * Repayment trial form: it collects two loan amounts, the duration, two annual rates and a
 * repayment method, then passes them as string extras to HkssresultActivity. No network call
 * happens here, and the values are forwarded as trimmed text, not parsed numbers.
 */
package com.quanovik.gjj.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.ui.dk.HkssresultActivity;
import com.quanovik.gjj.utils.Utils;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * com.quanovik.gjj.ui.more.DkHkssActivity
 * 贷款还款试算：公积金贷款与商业贷款的金额、期限、年利率及还款方式，试算结果见HkssresultActivity
 */
public class DkHkssActivity extends BaseActivity implements Constant {
	@ViewInject(R.id.et_gjjdk)
	private EditText et_gjjdk;
	@ViewInject(R.id.et_sydk)
	private EditText et_sydk;
	@ViewInject(R.id.et_dkqx)
	private EditText et_dkqx;
	@ViewInject(R.id.et_gjjll)
	private EditText et_gjjll;
	@ViewInject(R.id.et_syll)
	private EditText et_syll;
	@ViewInject(R.id.rg_hkfs)
	private RadioGroup rg_hkfs;
	@ViewInject(R.id.btn_ss)
	private Button btn_ss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_dk_hkss);
		ViewUtils.inject(this);
		// The title defaults to the hkss string when no titleId extra is given.
		Header.init(this, getString(getIntent().getIntExtra("titleId", R.string.hkss)));
		btn_ss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All five fields must be filled; a single empty field stops the whole submit.
				if (!Utils.allFilled(DkHkssActivity.this, et_gjjdk, et_sydk, et_dkqx, et_gjjll, et_syll)) {
					return;
				}
				Intent intent = new Intent(DkHkssActivity.this, HkssresultActivity.class);
				intent.putExtra("surplusLoanAmount", et_gjjdk.getText().toString().trim());
				intent.putExtra("commercialLoanAmount", et_sydk.getText().toString().trim());
				intent.putExtra("loanDuration", et_dkqx.getText().toString().trim());
				intent.putExtra("surplusLoanInterestRate", et_gjjll.getText().toString().trim());
				intent.putExtra("commercialLoanInterestRate", et_syll.getText().toString().trim());
				// 1 等额本息，2 等额本金
				intent.putExtra("repaymentType", rg_hkfs.getCheckedRadioButtonId() == R.id.rb_debj ? "2" : "1");
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
	}
}
