/*
 * Shows a repayment schedule that the previous screen has already built, without any network call.
 * onCreate reads a serialized list of ZhmxcxBean from the intent, wraps it in an HkssListAdapter
 * and binds it to a pinned-header list that has a footer. The header back icon finishes the screen
 * with a slide-out animation, and the home icon starts MainoneActivity.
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

import com.android.volley.toolbox.JsonObjectLongRequest;
import com.quanovik.gjj.BaseFragmentActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.adapter.HkssListAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

@SuppressLint("HandlerLeak")
public class HkssListActivity extends BaseFragmentActivity  implements Constant {
	public static final String TAG="HkssListActivity";
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_title)
	private TextView headertitle;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	private PinnedHeaderListView mListView;
	private HkssListAdapter mAdapter;
	private JsonObjectLongRequest request;
	private View footerView;
	public PullToRefreshAttacher mPullToRefreshAttacher;
	private String surplusLoanAmount;
	private String loanDuration;
	private String surplusLoanInterestRate;
	private String repaymentType;
	private List<ZhmxcxBean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_dk_hkss_newhkjh);
		ViewUtils.inject(this);
		headertitle.setText("还款计划");
		// 接收从前一个页面传来的参数
		Intent intent = getIntent();
		// The caller must put a Serializable List<ZhmxcxBean> under "list". The cast is unchecked,
		// and if the extra is absent, list.size() on the next line throws a NullPointerException.
		list=(List<ZhmxcxBean>) intent.getSerializableExtra("list");
		Log.e(TAG, "----list---"+list.size());
	
		//初始化下拉刷新
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// 加载进度
		footerView = LayoutInflater.from(this).inflate(R.layout.footer_hkjh,
				null);
		footerView.setVisibility(View.GONE);
	
		headerback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HkssListActivity.this.finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		headerhome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(HkssListActivity.this,
						MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});

		mListView = (PinnedHeaderListView) findViewById(R.id.lv_hkjh_list);
		mListView.setPinHeaders(true);
		mListView.setFocusable(false);
		// The footer is added before setAdapter because ListView before API 19 rejects
		// addFooterView once an adapter is set.
		mListView.addFooterView(footerView);

		mAdapter = new HkssListAdapter(this, list);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		// The footer switches from GONE to VISIBLE only after the adapter is bound, so it first
		// appears under a filled list. setRefreshComplete clears any pull-to-refresh indicator,
		// although this screen never starts one.
		footerView.setVisibility(View.VISIBLE);
		mPullToRefreshAttacher.setRefreshComplete();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		}
	};

}
