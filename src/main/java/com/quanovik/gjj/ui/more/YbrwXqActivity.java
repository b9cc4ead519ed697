/*
 * Task detail page. It draws one title/info row for each field in the list extra and picks out the
 * instanceid field's value along the way. That value is sent to the server, and the records and
 * opinions arrays of the result object are bound to two list views on the main thread through the
 * handler.
 */
package com.quanovik.gjj.ui.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.DbrwspAdapter;
import com.quanovik.gjj.adapter.SpyjAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.bean.gjj.ZhmxcxsubBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.ApiRequest;
import com.quanovik.gjj.utils.JsonUtils;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.util.List;

/**
 * com.quanovik.gjj.ui.more.YbrwXqActivity
 * 任务详情：任务的各项，及服务器上该任务（instanceid）的审批记录与审批意见
 */
@SuppressLint("HandlerLeak")
public class YbrwXqActivity extends BaseActivity implements Constant {
	public static final String TAG = "YbrwXqActivity";
	@ViewInject(R.id.ll_fields)
	private LinearLayout ll_fields;
	@ViewInject(R.id.lv_spjl)
	private ListView lv_spjl;
	@ViewInject(R.id.lv_spyj)
	private ListView lv_spyj;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				JSONObject result = (JSONObject) msg.obj;
				List<ZhmxcxBean> records = JsonUtils.toList(result.optString("records"), ZhmxcxBean.class);
				List<ZhmxcxBean> opinions = JsonUtils.toList(result.optString("opinions"), ZhmxcxBean.class);
				lv_spjl.setAdapter(new DbrwspAdapter(YbrwXqActivity.this, records));
				lv_spyj.setAdapter(new SpyjAdapter(YbrwXqActivity.this, opinions));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The unchecked cast of the list extra below is the reason for the suppressed warning.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_ybrwxq);
		ViewUtils.inject(this);
		Header.init(this, "任务详情");
		// Stays empty when no field is named instanceid, and the request is still sent with that
		// empty value.
		String instanceid = "";
		for (ZhmxcxsubBean bean : (List<ZhmxcxsubBean>) getIntent().getSerializableExtra("list")) {
			// Inflated against ll_fields for its layout params but not attached, since addView
			// attaches it below.
			View item = LayoutInflater.from(this).inflate(R.layout.item_zhmxcxsub_list, ll_fields, false);
			((TextView) item.findViewById(R.id.title)).setText(bean.getTitle());
			((TextView) item.findViewById(R.id.info)).setText(bean.getInfo());
			ll_fields.addView(item);
			// If several fields are named instanceid, the last one wins.
			if ("instanceid".equals(bean.getName())) {
				instanceid = bean.getInfo();
			}
		}
		queue.add(new ApiRequest(this, "50103", "5601", "&instanceid=" + instanceid, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The result object travels as msg.obj. No completion Runnable is passed, since
				// this page shows no progress dialog to dismiss.
				handler.sendMessage(handler.obtainMessage(GjjApplication.LOAD_DATA, response.optJSONObject("result")));
			}
		}, null));
	}
}
