/*
 * Loads a list from api 10301 (business type 5103) into the ListView and reloads it on every
 * pull-down. The response listener parses result into mList, then posts a LOAD_DATA message. The
 * handler installs a new ZhmxcxAdapter on that list, so each load replaces the rows rather than
 * adding to them. The finished runnable ends the refresh indicator whether the request succeeds or
 * fails, including on the first load.
 */
package com.quanovik.gjj.ui.ywbl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.android.volley.Response;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.ZhmxcxAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.JsonUtils;
import com.quanovik.gjj.utils.ApiRequest;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * com.quanovik.gjj.ui.ywbl.WdpdActivity
 * 网点排队：各网点当前排队人数，下拉刷新
 */
@SuppressLint("HandlerLeak")
public class WdpdActivity extends BaseActivity implements Constant {
	public static final String TAG = "WdpdActivity";
	@ViewInject(R.id.lv_wdpd)
	private ListView mListView;
	private PullToRefreshAttacher mPullToRefreshAttacher;
	/**
	 * Written by the response listener and read by the handler; it is replaced as a whole on each
	 * load, never appended to.
	 */
	private List<ZhmxcxBean> mList;

	/**
	 * Acts only on LOAD_DATA; other message codes fall through and are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				mListView.setAdapter(new ZhmxcxAdapter(WdpdActivity.this, mList));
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
		setContentView(R.layout.activity_wdpd);
		ViewUtils.inject(this);
		Header.init(this, "网点排队");
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// Shows the indicator for the first load, started at the end of onCreate; the finished
		// callback passed to ApiRequest clears it.
		mPullToRefreshAttacher.setRefreshing(true);
		mPullToRefreshAttacher.addRefreshableView(mListView, new PullToRefreshAttacher.OnRefreshListener() {
			@Override
			public void onRefreshStarted(android.view.View view) {
				// A pull-down reruns the same request as the first load, so it fetches the whole
				// list again.
				httpRequest();
			}
		});
		httpRequest();
	}

	private void httpRequest() {
		queue.add(new ApiRequest(this, "10301", "5103", "", new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				mList = JsonUtils.toList(response.optString("result"), ZhmxcxBean.class);
				Message message = new Message();
				message.what = GjjApplication.LOAD_DATA;
				handler.sendMessage(message);
			}
		}, new Runnable() {
			@Override
			public void run() {
				// ApiRequest runs this before it checks recode, so the indicator stops on a failed
				// recode or a network error too, not only on success.
				mPullToRefreshAttacher.setRefreshComplete();
			}
		}));
	}
}
