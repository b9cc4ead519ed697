/*
 * Shows the time slots of one branch on one date, as carried by the DateCountParcelable extra, and
 * books a slot when it is tapped. loadTimes issues request 30303 and the booking click issues
 * 30304, both through httpRequest. httpRequest always prefixes the branch id and date, so the two
 * calls address the same day. Its listener stores the slot list only for LOAD_DATA and posts the
 * code to the handler. The handler redraws the rows or, after a booking, shows a toast and reloads
 * so the remaining counts are current.
 */
package com.quanovik.gjj.ui.wkf;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.bean.ywbl.YyBltimeBean;
import com.quanovik.gjj.common.DateCountParcelable;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.ApiRequest;
import com.quanovik.gjj.utils.JsonUtils;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * com.quanovik.gjj.ui.wkf.YysjActivity
 * 预约时段：所选网点、日期的各时段及剩余人数，选择一个时段即预约；约满的时段不能预约
 */
@SuppressLint("HandlerLeak")
public class YysjActivity extends BaseActivity implements Constant {
	public static final String TAG = "YysjActivity";
	@ViewInject(R.id.tv_org)
	private TextView tv_org;
	@ViewInject(R.id.lv_time)
	private ListView lv_time;
	/**
	 * Read once in onCreate. Every httpRequest call depends on it, so it must be set before the
	 * first request.
	 */
	private DateCountParcelable dateCount;
	/**
	 * Holds the slots in the same order as the list rows, so a row position indexes it directly;
	 * it stays null until the first load response.
	 */
	private List<YyBltimeBean> mList;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				List<String> rows = new ArrayList<String>();
				for (YyBltimeBean bean : mList) {
					// Each row shows the interval text, four spaces, then the remaining count
					// between the two labels.
					rows.add(bean.getTimeinterval() + "    剩余" + bean.getRemainpeople() + "人");
				}
				lv_time.setAdapter(new ArrayAdapter<String>(YysjActivity.this, android.R.layout.simple_list_item_1, rows));
				break;
			case GjjApplication.TJ_OK:
				Toast.makeText(YysjActivity.this, "预约成功", Toast.LENGTH_SHORT).show();
				// Reloading instead of adjusting the count locally lets the server's numbers
				// replace the ones shown.
				loadTimes();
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
		setContentView(R.layout.activity_yysj);
		ViewUtils.inject(this);
		Header.init(this, "选择预约时段");
		// The extra must be present, because its fields are read right away and again in every
		// request.
		dateCount = getIntent().getParcelableExtra("dateCount");
		tv_org.setText(dateCount.getOrgname() + "  " + dateCount.getDate() + "  " + dateCount.getAppobusiname());
		lv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YyBltimeBean time = mList.get(position);
				// Text comparison: a slot is refused only when its remaining count is exactly "0".
				if ("0".equals(time.getRemainpeople())) {
					Toast.makeText(YysjActivity.this, "该时段已约满，请另选时段", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					// Only the business name is URL-encoded. The detail and business ids are
					// appended as they are, after the branch and date that httpRequest adds.
					httpRequest("30304", "&appotpldetailid=" + time.getAppotpldetailid() + "&appobusiid=" + dateCount.getAppobusiid()
							+ "&appobusiname=" + URLEncoder.encode(dateCount.getAppobusiname(), "UTF-8"), GjjApplication.TJ_OK);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
		// The first load; later loads come from the TJ_OK case.
		loadTimes();
	}

	private void loadTimes() {
		httpRequest("30303", "", GjjApplication.LOAD_DATA);
	}

	/** 30303取各时段，30304预约所选时段 */
	private void httpRequest(String api, String params, final int what) {
		// Example: with branch id 7 and empty params, the query part is &appobranchid=7&appodate=
		// followed by the date. A booking appends its own fields after that.
		queue.add(new ApiRequest(this, api, "5342", "&appobranchid=" + dateCount.getOrgid() + "&appodate=" + dateCount.getDate() + params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (what == GjjApplication.LOAD_DATA) {
							// Only the slot request replaces mList; a booking response leaves it
							// as it is until the reload.
							mList = JsonUtils.toList(response.optString("result"), YyBltimeBean.class);
						}
						handler.sendEmptyMessage(what);
					}
				}, null));
	}
}
