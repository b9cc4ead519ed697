/*
 * Requests a loan repayment trial calculation and shows the results, then offers two follow-up
 * screens. onCreate reads six loan parameters from the intent, finds the result views and hides
 * the layout_sdresult section when commercialLoanAmount is "0". It then sends one request built
 * from those parameters. On a successful reply, the fields of "result" are copied into the text
 * views, and monthRepaymentAmount and repaymentSum are kept for forwarding. The two buttons open
 * HksshkjhActivity or HksssdbjActivity and pass along the intent values plus those stored results.
 */
package com.quanovik.gjj.ui.dk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

public class HkssresultActivity extends BaseActivity implements Constant {
	public static final String TAG="HkssresultActivity";
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_title)
	private TextView headertitle;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	@ViewInject(R.id.score)
	private ScrollView score;
	
	
	private LinearLayout layout_sdresult;
	private TextView tv_gdyhke;
	private TextView tv_gdyhlxze;
	private TextView tv_gdhkze;
	private TextView tv_sdyhke;
	private TextView tv_sdyhlxze;
	private TextView tv_sdhkze;
	private Button btn_dkss_hkjh;
	private Button btn_dkss_ysdbj;
	PullToRefreshAttacher  mPullToRefreshAttacher;
	private String surplusLoanAmount;
	private String loanDuration;
	private String surplusLoanInterestRate;
	private String commercialLoanInterestRate;
	private String repaymentType;
	private String commercialLoanAmount;
	private String monthRepaymentAmount="";
	private String repaymentSum="";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_dk_hkss_result);
		ViewUtils.inject(this); // 注入view和事件
		headertitle.setText(R.string.str_hkss_ssresut);
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// The indicator stays on until one of the reply branches in httpRequest ends it.
		mPullToRefreshAttacher.setRefreshing(true);
		// 接收从前一个页面传来的参数
		Intent intent = getIntent();
		surplusLoanAmount = intent.getStringExtra("surplusLoanAmount");
		loanDuration = intent.getStringExtra("loanDuration");
		surplusLoanInterestRate = intent.getStringExtra("surplusLoanInterestRate");
		commercialLoanInterestRate = intent.getStringExtra("commercialLoanInterestRate");
		repaymentType = intent
				.getStringExtra("repaymentType");
		commercialLoanAmount=intent.getStringExtra("commercialLoanAmount");
		Log.e(TAG, "----------------"+repaymentType);
		
		
		
		layout_sdresult =(LinearLayout) findViewById(R.id.layout_sdresult);
		tv_gdyhke =(TextView) findViewById(R.id.tv_gdyhke);
		tv_gdyhlxze =(TextView) findViewById(R.id.tv_gdyhlxze);
		tv_gdhkze =(TextView) findViewById(R.id.tv_gdhkze);
		tv_sdyhke =(TextView) findViewById(R.id.tv_sdyhke);
		tv_sdyhlxze =(TextView) findViewById(R.id.tv_sdyhlxze);
		tv_sdhkze =(TextView) findViewById(R.id.tv_sdhkze);
		btn_dkss_hkjh = (Button) findViewById(R.id.btn_dkss_hkjh);
		btn_dkss_ysdbj = (Button) findViewById(R.id.btn_dkss_ysdbj);
		
		
		// The caller must supply commercialLoanAmount, or this line throws. The check is an exact
		// string match, so "0" hides the section but "0.00" or "" leaves it shown.
		if (commercialLoanAmount.equals("0")){
		layout_sdresult.setVisibility(View.GONE);
		}
		
		
		
		
		headerback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HkssresultActivity.this.finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		headerhome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(HkssresultActivity.this,
						MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		
		//点击进入还款计划
		btn_dkss_hkjh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			// 页面跳转
				Intent intent = new Intent(HkssresultActivity.this,
						HksshkjhActivity.class);
			//向下一页传递参数
				intent.putExtra("surplusLoanAmount", surplusLoanAmount); 
				intent.putExtra("loanDuration", loanDuration);
				intent.putExtra("surplusLoanInterestRate", surplusLoanInterestRate);
				intent.putExtra("repaymentType", repaymentType);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		});
		
		btn_dkss_ysdbj.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			// 页面跳转
				Intent intent = new Intent(HkssresultActivity.this,
						HksssdbjActivity.class);
			//向下一页传递参数
				intent.putExtra("monthRepaymentAmount", monthRepaymentAmount);
				intent.putExtra("repaymentSum", repaymentSum);
				intent.putExtra("commercialLoanAmount", surplusLoanAmount);
				intent.putExtra("loanDuration", loanDuration);
				intent.putExtra("commercialLoanInterestRate", commercialLoanInterestRate);
				intent.putExtra("repaymentType", repaymentType);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		});

		// The URL has the same layout as the schedule request: endpoint, public fields for "5082",
		// then the parameters from getUrlParams.
		httpRequest("http://203.0.113.10/YDAPP/appapi00901.json"+GjjApplication.getInstance().getPublicField("5082")+getUrlParams());
	}
	
	/**
	 * @return 还款试算请求的URL参数
	 */
	private String getUrlParams(){
		// All six inputs are appended unencoded. For example, commercialLoanAmount "0" adds
		// "&commercialLoanAmount=0" at the end, and a missing extra adds the text "null".
		String newUrl="&surplusLoanAmount="+surplusLoanAmount+"&loanDuration="+loanDuration+
				"&surplusLoanInterestRate="+surplusLoanInterestRate+"&commercialLoanInterestRate="+commercialLoanInterestRate+
				"&repaymentType="+repaymentType+"&commercialLoanAmount="+commercialLoanAmount;
		return  newUrl;
		
		
	}
	
	/**
	 * httpRequest 请求还款试算结果
	 */
	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		JsonObjectLongRequest request  = new JsonObjectLongRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e(TAG, "---------"+response.toString());
						String recode = null;
						String msg =null;
						try {
							if (response.has("recode")) {
								recode = response.getString("recode");
								if (response.has("msg")) {
									msg = response.getString("msg");
								} 
								
								// recode cannot be null here because its key was checked. If
								// getString fails, the exception goes to the catch below.
								if (recode.equals("000000")) {
									
									if (response.has("result")) {
										JSONObject result =response.getJSONObject("result");
										
										// The sd* keys fill the tv_sd* views, and each key is
										// optional. Their values are still written when
										// layout_sdresult is hidden.
										if (result.has("sdrepaymentSum")) {
											tv_sdyhlxze.setText(result.getString("sdrepaymentSum"));
										}
										if (result.has("sdmonthRepaymentAmount")) {
											tv_sdyhke.setText(result.getString("sdmonthRepaymentAmount"));
										}
										if (result.has("sdrepaymentRateSum")) {
											tv_sdhkze.setText(result.getString("sdrepaymentRateSum"));
										}
										if (result.has("monthRepaymentAmount")) {
											// This value is both displayed and kept in
											// monthRepaymentAmount for the second button.
											monthRepaymentAmount = result.getString("monthRepaymentAmount");
											tv_gdyhke.setText(monthRepaymentAmount);
										}
										if (result.has("repaymentRateSum")) {
											// The "repaymentRateSum" value goes into the
											// repaymentSum field and tv_gdhkze. The reply's own
											// "repaymentSum" key only fills tv_gdyhlxze.
											repaymentSum = result.getString("repaymentRateSum");
											tv_gdhkze.setText(result.getString("repaymentRateSum"));
										}
										if (result.has("repaymentSum")) {
											tv_gdyhlxze.setText(result.getString("repaymentSum"));
										}
										// The score view is made visible only here. A success
										// reply without "result" leaves it untouched and keeps the
										// indicator running.
										score.setVisibility(View.VISIBLE);
										mPullToRefreshAttacher.setRefreshComplete();
									} 
								} else {
									mPullToRefreshAttacher.setRefreshComplete();	
									Toast.makeText(
											HkssresultActivity.this,
											msg, Toast.LENGTH_SHORT).show();
								}
							} else {
								mPullToRefreshAttacher.setRefreshComplete();
								Toast.makeText(
										HkssresultActivity.this,
										"网络请求失败！", Toast.LENGTH_SHORT).show();
							}

						} catch (Exception e) {
							// The catch handles JSONExceptions such as a non-object "result".
							// Views that were already filled before the exception keep their new
							// text.
							mPullToRefreshAttacher.setRefreshComplete();
							Toast.makeText(
									HkssresultActivity.this,
									"网络请求失败！", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mPullToRefreshAttacher.setRefreshComplete();
						Toast.makeText(
								HkssresultActivity.this,
								"网络请求失败！", Toast.LENGTH_SHORT).show();
					}
				});

		// queue is not declared in this class. The listeners above run once it completes the
		// request.
		queue.add(request);
	}


}
