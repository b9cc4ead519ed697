package com.quanovik.gjj.ui.ywbl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectLongRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.ZhmxcxAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.JsonUtils;
import com.quanovik.gjj.utils.Log;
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
	private List<ZhmxcxBean> mList;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mListView.setAdapter(new ZhmxcxAdapter(WdpdActivity.this, mList));
				mPullToRefreshAttacher.setRefreshComplete();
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
		mPullToRefreshAttacher.setRefreshing(true);
		mPullToRefreshAttacher.addRefreshableView(mListView, new PullToRefreshAttacher.OnRefreshListener() {
			@Override
			public void onRefreshStarted(android.view.View view) {
				httpRequest();
			}
		});
		httpRequest();
	}

	private void httpRequest() {
		String url = "http://203.0.113.10/YDAPP/appapi10301.json" + GjjApplication.getInstance().getPublicField("5103");
		Log.i(TAG, "url === " + url);
		queue.add(new JsonObjectLongRequest(url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.i(TAG, "response === " + response);
				if ("000000".equals(response.optString("recode"))) {
					mList = JsonUtils.toList(response.optString("result"), ZhmxcxBean.class);
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				} else {
					mPullToRefreshAttacher.setRefreshComplete();
					Toast.makeText(WdpdActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mPullToRefreshAttacher.setRefreshComplete();
				Toast.makeText(WdpdActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		}));
	}
}
