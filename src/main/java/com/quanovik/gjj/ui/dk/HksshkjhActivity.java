/*
 * Fetches a repayment schedule from the server and shows it in a pinned-header list. onCreate
 * takes four loan parameters from the intent, builds a query URL through getUrlParams and calls
 * httpRequest. httpRequest fills a fresh mList from the nested JSON reply, then posts LOAD_DATA to
 * the handler. The handler then binds a new HkssAdapter and ends the pull-to-refresh indicator.
 * The indicator is switched on at start and is ended on every outcome except a success reply that
 * has no "result".
 */
package com.quanovik.gjj.ui.dk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectLongRequest;
import com.quanovik.gjj.BaseFragmentActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.adapter.HkssAdapter;
import com.quanovik.gjj.bean.dk.HkjhBean;
import com.quanovik.gjj.bean.dk.HkjhsubBean;
import com.quanovik.gjj.utils.ConnectionChecker;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

@SuppressLint("HandlerLeak")
public class HksshkjhActivity extends BaseFragmentActivity  implements Constant {
	public static final String TAG="HksshkjhActivity";
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_title)
	private TextView headertitle;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	private PinnedHeaderListView mListView;
	private HkssAdapter mAdapter;
	private JsonObjectLongRequest request;
	private View footerView;
	public PullToRefreshAttacher mPullToRefreshAttacher;
	private String surplusLoanAmount;
	private String loanDuration;
	private String surplusLoanInterestRate;
	private String repaymentType;
	private List<HkjhBean> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_dk_hkss_newhkjh);
		ViewUtils.inject(this);
		headertitle.setText("还款计划");
		// 接收从前一个页面传来的参数
		Intent intent = getIntent();
		// These strings are forwarded into the query exactly as received. A missing extra becomes
		// the literal text "null" in the URL.
		surplusLoanAmount = intent.getStringExtra("surplusLoanAmount");
		loanDuration = intent.getStringExtra("loanDuration");
		surplusLoanInterestRate = intent.getStringExtra("surplusLoanInterestRate");
		repaymentType = intent
				.getStringExtra("repaymentType");
	
		//初始化下拉刷新
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// The indicator stays on until a completion path in httpRequest or the handler calls
		// setRefreshComplete.
		mPullToRefreshAttacher.setRefreshing(true);
		// 加载进度
		footerView = LayoutInflater.from(this).inflate(R.layout.footer_hkjh,
				null);
		footerView.setVisibility(View.GONE);
	
		headerback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HksshkjhActivity.this.finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		headerhome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(HksshkjhActivity.this,
						MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});

		mListView = (PinnedHeaderListView) findViewById(R.id.lv_hkjh_list);
		mListView.setPinHeaders(true);
		mListView.setFocusable(false);
		mListView.addFooterView(footerView);

		String url ="http://203.0.113.10/YDAPP/appapi00903.json";
		String urlPublic = GjjApplication.getInstance().getPublicField("5082");
		String urlParams =getUrlParams();
		// The full URL is the fixed endpoint, then the public fields that GjjApplication returns
		// for "5082", then the "&"-prefixed parameters from getUrlParams.
		String newUrl = url + urlPublic + urlParams;
		httpRequest(newUrl);
	}

	/**
	 * @return 还款计划请求的URL参数
	 */
	private String getUrlParams() {
		// For example, amount "200000", duration "240", rate "3.25" and type "1" give
		// "&surplusLoanAmount=200000&loanDuration=240&surplusLoanInterestRate=3.25&repaymentType=1".
		String newUrl = "&surplusLoanAmount=" + surplusLoanAmount
				+ "&loanDuration=" + loanDuration
				+ "&surplusLoanInterestRate=" + surplusLoanInterestRate
				+ "&repaymentType=" + repaymentType;
		return newUrl;

	}

	/**
	 * httpRequest 请求还款计划
	 */
	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		ConnectionChecker connectionChecker = new ConnectionChecker(this);
		// When offline, the indicator is stopped and nothing is sent. No adapter is set, so the
		// list stays empty.
		if (!connectionChecker.Check()) {
			mPullToRefreshAttacher.setRefreshComplete();
		} else {
			// A new list is created on each request and filled in onResponse. The handler reads it
			// later through the field.
			mList =new ArrayList<HkjhBean>();
			request = new JsonObjectLongRequest(url, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							Log.e(TAG, "------------"+response);
							String recode = null;
							String msg =null;
							try {
								// A reply without "recode" gets the generic failure toast. A
								// recode other than "000000" shows the server's "msg" instead.
								if (response.has("recode")) {
									recode = response.getString("recode");
									if (response.has("msg")) {
										msg = response.getString("msg");
									} 
									if (recode.equals("000000")) {

										
										if (response.has("result")) {
											 JSONArray  result  = response.getJSONArray("result");
											 
											 //这里的数据格式是[[],[],[],[],[],[],[],[],[],[]]这样的格式
											 for (int i = 0; i < result.length(); i++) {
											
												 // Each element of "result" must itself be an array,
												 // or getJSONArray throws into the catch below. Each
												 // inner array becomes one HkjhBean holding one
												 // HkjhsubBean per object.
												 JSONArray  list  = result.getJSONArray(i);
												 HkjhBean hbean = new HkjhBean();
												 List<HkjhsubBean> hList =new ArrayList<HkjhsubBean>();
												 for (int j = 0; j < list.length(); j++) {
													 HkjhsubBean sbean = new HkjhsubBean();
													 // "info" and "title" are optional, and an absent key
													 // leaves that field of the sub-bean unset.
													 if(list.getJSONObject(j).has("info") ){
														 sbean.setInfo(list.getJSONObject(j).getString("info"));
													 }
													 if(list.getJSONObject(j).has("title") ){
														 sbean.setTitle(list.getJSONObject(j).getString("title"));
													 }
													 hList.add(sbean);
												}
													hbean.setHkjhsub(hList);
													 mList.add(hbean);
												}
											 // The message is handled only after onResponse
											 // returns, so mList is complete by then. If "result"
											 // is missing, no message is sent and the indicator
											 // keeps running.
											 Message message = new Message();
										     message.what = GjjApplication.LOAD_DATA;
											 handler.sendMessage(message);
										}
									 
									} else {
										mPullToRefreshAttacher.setRefreshComplete();
										// This drops the cached HTTP entry stored under this
										// request's cache key. Only the two reply-level failure
										// branches do this; the catch block and the error listener
										// do not.
										DataCleanManager.cleanActivityHttpCache(
												getApplicationContext(),
												request.getCacheKey());
										Toast.makeText(
												HksshkjhActivity.this,
												msg, Toast.LENGTH_SHORT).show();
									}
								} else {
									mPullToRefreshAttacher.setRefreshComplete();
									DataCleanManager.cleanActivityHttpCache(
											getApplicationContext(),
											request.getCacheKey());
									Toast.makeText(
											HksshkjhActivity.this,
											"网络请求失败！", Toast.LENGTH_SHORT).show();
								}

							} catch (Exception e) {
								// This also catches JSONExceptions thrown by a reply with the
								// wrong shape, such as a "result" that is not an array.
								mPullToRefreshAttacher.setRefreshComplete();
								Toast.makeText(
										HksshkjhActivity.this,
										"网络请求失败！", Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mPullToRefreshAttacher.setRefreshComplete();
							Toast.makeText(
									HksshkjhActivity.this,
									"网络请求失败！", Toast.LENGTH_SHORT).show();
						}
					});

			queue.add(request);
		}
	}
	// 在请求到网络数据后通过Handler更新UI
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				// A new adapter is built on each LOAD_DATA message rather than updating the old
				// one. The footer is shown only once data has arrived.
				mAdapter = new HkssAdapter(HksshkjhActivity.this, mList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				footerView.setVisibility(View.VISIBLE);
				mPullToRefreshAttacher.setRefreshComplete();
				break;
			}
		}
	};

}
