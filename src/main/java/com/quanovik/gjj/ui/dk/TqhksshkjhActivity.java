/*
 * Shows a repayment plan passed in by the caller in a list with pinned section headers. onCreate
 * reads a list of HkjhBean from the "hkjhlist" extra, adds a hidden footer to the list, and posts
 * a LOAD_DATA message to its own Handler. The handler then creates HksshkjhAdapter over the list,
 * sets it on the list view and makes the footer visible, so the footer only appears once the data
 * is attached.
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

import com.quanovik.gjj.BaseFragmentActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.adapter.HksshkjhAdapter;
import com.quanovik.gjj.bean.dk.HkjhBean;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 类说明：提前还款试算后还款计划详情
 */
@SuppressLint("HandlerLeak")
public class TqhksshkjhActivity extends BaseFragmentActivity implements Constant{

	public static final String TAG = "TqhksshkjhActivity";

	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	@ViewInject(R.id.header_title)
	private TextView headertitle;

	/** 还款计划列表 */
	private PinnedHeaderListView mListView;
	/** 自定义适配器 */
	private HksshkjhAdapter mAdapter;
	/** 数据集合 */
	private List<HkjhBean> mList;
	/** footer */
	private View footerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_tqhkss_hkjh);
		ViewUtils.inject(this);

		headertitle.setText("还款计划");
		Intent intent = getIntent();
		// The empty ArrayList is replaced straight away by the extra; if the extra is missing,
		// mList is null.
		mList = new ArrayList<HkjhBean>();
		mList = (List<HkjhBean>) intent.getSerializableExtra("hkjhlist");
		footerView = LayoutInflater.from(this).inflate(R.layout.footer_hkjh,
				null);
		// Kept hidden until the handler has attached the adapter.
		footerView.setVisibility(View.GONE);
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
				Intent i = new Intent(TqhksshkjhActivity.this,MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		mListView = (PinnedHeaderListView) findViewById(R.id.lv_hkjh_list);
		mListView.setPinHeaders(true);
		mListView.setFocusable(false);
		// The footer is added here, before the handler sets the adapter.
		mListView.addFooterView(footerView);
		// sendMessage only queues the message; the handler runs it after onCreate returns, on the
		// thread that created the activity.
		Message message = new Message();
		message.what = GjjApplication.LOAD_DATA;
		handler.sendMessage(message);
	}

	/**
	 * Created in a field initializer, so it is bound to the looper of the thread constructing the
	 * activity; HandlerLeak is suppressed at class level for this anonymous handler.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				mAdapter = new HksshkjhAdapter(
						TqhksshkjhActivity.this, mList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				footerView.setVisibility(View.VISIBLE);
				break;

			// Messages with any other what value are ignored.
			default:
				break;
			}
		};
	};
}
