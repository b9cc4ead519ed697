/*
 * Shows a comparison between the provident-fund repayment figures and a commercial loan, fetched
 * from a server when the activity is created. onCreate reads six loan values from the launching
 * intent, getUrlParams URL-encodes them into query pairs, and httpRequest sends one Volley request
 * built from a fixed endpoint, a public-field string from GjjApplication and those pairs. The
 * pull-to-refresh indicator is turned on before the request, and is turned off on the no-network,
 * error and non-success paths and after a successful result is shown. On success six result values
 * fill two rows of three text views, and the hidden scroll view is made visible.
 */
package com.quanovik.gjj.ui.dk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectLongRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.utils.ConnectionChecker;
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * 类说明：与商贷的比较
 */
public class HksssdbjActivity extends BaseActivity implements Constant{

	public static final String TAG = "HksssdbjActivity";

	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	@ViewInject(R.id.header_title)
	private TextView headertitle;
	/**
	 * 下拉刷新框架实例对象
	 */
	private PullToRefreshAttacher mPullToRefreshAttacher;
	// 公积金贷款月还款额
	String monthRepaymentAmount;
	// 公积金贷款还款总额
	String repaymentSum;
	// 商业贷款金额
	String commercialLoanAmount;
	// 贷款期限
	String loanDuration;
	// 商业贷款利率
	String commercialLoanInterestRate;
	// 还款方式
	String repaymentType;

	@ViewInject(R.id.score)
	private ScrollView score;
	
	/**
	 * Filled from the result keys surplusMonthRepaymentAmount, commercialMonthRepaymentAmount and
	 * balanceMonthRepaymentAmount, in that order.
	 */
	private TextView tv_yhke_gjjdk;
	private TextView tv_yhke_sydk;
	private TextView tv_yhke_ce;
	
	/**
	 * Filled from surplusRepaymentSum, commercialRepaymentSum and balanceRepaymentSum, in that
	 * order.
	 */
	private TextView tv_hkze_gjjdk;
	private TextView tv_hkze_sydk;
	private TextView tv_hkze_ce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dk_hkss_sdbj);
		getSupportActionBar().hide();
		// Must run after setContentView so the @ViewInject fields can be found; headertitle is
		// used on the next line.
		ViewUtils.inject(this);
		headertitle.setText("与商贷比较");
		Intent intent = getIntent();
		// An absent extra gives null here, which encodeParam later sends as the text "null".
		monthRepaymentAmount = intent.getStringExtra("monthRepaymentAmount");
		repaymentSum = intent.getStringExtra("repaymentSum");
		commercialLoanAmount = intent
				.getStringExtra("commercialLoanAmount");
		loanDuration = intent.getStringExtra("loanDuration");
		commercialLoanInterestRate = intent
				.getStringExtra("commercialLoanInterestRate");
		repaymentType = intent.getStringExtra("repaymentType");
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// The indicator is shown before the request starts; every response path that handles the
		// reply calls setRefreshComplete to hide it again.
		mPullToRefreshAttacher.setRefreshing(true);
		tv_yhke_gjjdk = (TextView) findViewById(R.id.tv_yhke_gjjdk);
		tv_yhke_sydk = (TextView) findViewById(R.id.tv_yhke_sydk);
		tv_yhke_ce = (TextView) findViewById(R.id.tv_yhke_ce);
		
		tv_hkze_gjjdk = (TextView) findViewById(R.id.tv_hkze_gjjdk);
		tv_hkze_sydk = (TextView) findViewById(R.id.tv_hkze_sydk);
		tv_hkze_ce = (TextView) findViewById(R.id.tv_hkze_ce);
		
		headerback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		headerhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the main screen without finishing this activity, so it stays on the back
				// stack.
				Intent i = new Intent(HksssdbjActivity.this, MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		// The URL is the endpoint, then the application's public-field string for "5082", then the
		// six encoded pairs, each starting with '&'.
		String quest_url = "http://203.0.113.10/YDAPP/appapi00902.json"
				+ GjjApplication.getInstance().getPublicField("5082") + getUrlParams();
		httpRequest(quest_url);
	}

	/**
	 * Each value is encoded on its own, so characters such as '&' or spaces inside a value cannot
	 * split the query; for example loanDuration "20 years" becomes "&loanDuration=20+years".
	 */
	private String getUrlParams() {
		String url = "&monthRepaymentAmount=" + encodeParam(monthRepaymentAmount)
				+ "&repaymentSum=" + encodeParam(repaymentSum) + "&commercialLoanAmount="
				+ encodeParam(commercialLoanAmount) + "&loanDuration=" + encodeParam(loanDuration)
				+ "&commercialLoanInterestRate=" + encodeParam(commercialLoanInterestRate)
				+ "&repaymentType=" + encodeParam(repaymentType);
		return url;
	}

	/**
	 * String.valueOf maps null to "null" instead of throwing. UTF-8 is a standard charset every
	 * Java runtime must support, so the catch branch returning "" is not reached in practice.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		ConnectionChecker netConnected = new ConnectionChecker(this);
		// Without a connection the request is skipped and only the indicator is stopped; no
		// message is shown and the scroll view stays as laid out.
		if (!netConnected.Check()) {
			mPullToRefreshAttacher.setRefreshComplete();
		} else {
			// The null body is passed to JsonObjectLongRequest; the request is queued on the
			// inherited queue at the end of this branch.
			JsonObjectLongRequest request = new JsonObjectLongRequest(url,
					null, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							Log.i(TAG, "response === " + response.toString());
							try {
								// msg is read before the code is checked so that it is available
								// for the failure toast below.
								String msg = null;
								if (response.has("recode")) {
									String recode = response
											.getString("recode");
									if (response.has("msg")) {
										msg = response.getString("msg");
									}
									// Only the code "000000" counts as success. Each result key is
									// optional; a missing key leaves that text view unchanged.
									if (recode.equals("000000")) {
										if (response.has("result")) {
											JSONObject result = response
													.getJSONObject("result");
											if (result.has("surplusMonthRepaymentAmount")) {
												tv_yhke_gjjdk.setText(result.getString("surplusMonthRepaymentAmount"));
											}
											if (result.has("commercialMonthRepaymentAmount")) {
												tv_yhke_sydk.setText(result.getString("commercialMonthRepaymentAmount"));
											}
											if (result.has("balanceMonthRepaymentAmount")) {
												tv_yhke_ce.setText(result.getString("balanceMonthRepaymentAmount"));
											}
											if (result.has("surplusRepaymentSum")) {
												tv_hkze_gjjdk.setText(result.getString("surplusRepaymentSum"));
											}
											if (result.has("commercialRepaymentSum")) {
												tv_hkze_sydk.setText(result.getString("commercialRepaymentSum"));
											}
											if (result.has("balanceRepaymentSum")) {
												tv_hkze_ce.setText(result.getString("balanceRepaymentSum"));
											}
											// The results area is revealed only here, after at
											// least the present values have been written.
											score.setVisibility(View.VISIBLE);
											mPullToRefreshAttacher
													.setRefreshComplete();
										}
									} else {
										mPullToRefreshAttacher
												.setRefreshComplete();
										Toast.makeText(
												HksssdbjActivity.this,
												msg, Toast.LENGTH_SHORT)
												.show();
									}
								} else {
									mPullToRefreshAttacher.setRefreshComplete();
									Toast.makeText(
											HksssdbjActivity.this,
											"网络请求失败！",
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {

							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							mPullToRefreshAttacher.setRefreshComplete();
							Toast.makeText(HksssdbjActivity.this, "网络请求失败！",
									Toast.LENGTH_SHORT).show();
						}
					});
			queue.add(request);
		}
	}
}
