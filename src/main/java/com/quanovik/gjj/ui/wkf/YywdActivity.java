/*
 * Runs a two-step booking start. First it fetches the booking types (30301) and turns each into a
 * button; when a button is tapped, it fetches the branches for that type (30302) and lists them.
 * httpRequest uses message code 1 for types and 2 for branches. Its listener parses the response
 * into kinds, or through parseOutlets into mList and dateCountMap, before posting the code. Case 2
 * of the handler passes the kind set by the tapped button, together with both collections, to
 * YywdAdapter.
 */
package com.quanovik.gjj.ui.wkf;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.adapter.YywdAdapter;
import com.quanovik.gjj.bean.wkf.YywdListBean;
import com.quanovik.gjj.bean.ywbl.YwyyWdBean;
import com.quanovik.gjj.bean.ywbl.YyBlrqSubBean;
import com.quanovik.gjj.bean.ywbl.YylbBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.ApiRequest;
import com.quanovik.gjj.utils.JsonUtils;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * com.quanovik.gjj.ui.wkf.YywdActivity
 * 预约办理：先选预约类别，再列出可预约的网点及各日期的可预约人数
 */
@SuppressLint("HandlerLeak")
public class YywdActivity extends BaseActivity implements Constant {
	public static final String TAG = "YywdActivity";
	@ViewInject(R.id.ll_yylb)
	private LinearLayout ll_yylb;
	@ViewInject(R.id.lv_yywd)
	private ListView mListView;
	/**
	 * Null until the type response arrives; case 1 iterates it.
	 */
	private List<YylbBean> kinds;
	/**
	 * Set in the button's click before the branch request is sent, so case 2 can read it.
	 */
	private YylbBean kind;
	/**
	 * Reused across requests: parseOutlets clears and refills this same instance, so each branch
	 * response replaces the previous type's branches.
	 */
	private List<YywdListBean> mList = new ArrayList<YywdListBean>();
	/** 网点编号 -> 该网点各日期的可预约人数（appodate、appocnt） */
	private HashMap<String, Object> dateCountMap = new HashMap<String, Object>();

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// One button per type, in the order the response lists them.
				for (final YylbBean bean : kinds) {
					Button button = new Button(YywdActivity.this);
					button.setText(bean.getAppobusiname());
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each button captures its own type through the final loop variable
							// bean.
							kind = bean;
							httpRequest("30302", "&appobusiid=" + bean.getAppobusiid(), 2);
						}
					});
					ll_yylb.addView(button);
				}
				break;
			case 2:
				// The same mList and dateCountMap instances are handed over each time, already
				// refilled by parseOutlets.
				mListView.setAdapter(new YywdAdapter(YywdActivity.this, mList, kind.getAppobusiid(), kind.getAppobusiname(), dateCountMap));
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
		setContentView(R.layout.activity_yywd);
		ViewUtils.inject(this);
		Header.init(this, "预约办理");
		httpRequest("30301", "", 1);
	}

	/** 网点（YwyyWdBean）及其日期（YyBlrqSubBean）转为列表项，日期另存入dateCountMap */
	private void parseOutlets(JSONArray result) {
		// Both collections are cleared first, so switching type does not keep the previous type's
		// branches or dates.
		mList.clear();
		dateCountMap.clear();
		Gson gson = new Gson();
		for (int i = 0; i < result.length(); i++) {
			JSONObject obj = result.optJSONObject(i);
			// Each element is read twice. Gson maps it to YwyyWdBean for the id and name, while
			// its dates array is read separately from the raw object.
			YwyyWdBean wd = gson.fromJson(obj.toString(), YwyyWdBean.class);
			YywdListBean bean = new YywdListBean();
			bean.setOrgId(wd.getAppobranchid());
			bean.setInfo(wd.getWebsiteName());
			List<YywdListBean> dates = new ArrayList<YywdListBean>();
			// Every branch object needs a dates array here, because toString is called on it.
			for (YyBlrqSubBean rq : JsonUtils.toList(obj.optJSONArray("dates").toString(), YyBlrqSubBean.class)) {
				YywdListBean date = new YywdListBean();
				date.setDate(rq.getAppodate());
				// On date rows the info field carries the count, while on the branch row it
				// carries the website name.
				date.setInfo(rq.getAppocnt());
				dates.add(date);
			}
			bean.setYywdlist(dates);
			mList.add(bean);
			// The raw dates JSONArray is stored here, not the parsed list, keyed by branch id. A
			// repeated branch id overwrites the earlier entry.
			dateCountMap.put(wd.getAppobranchid(), obj.optJSONArray("dates"));
		}
	}

	/** 30301预约类别，30302某类别可预约的网点 */
	private void httpRequest(String api, String params, final int what) {
		queue.add(new ApiRequest(this, api, "5341", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Code 1 means the type list; every other code is treated as a branch list.
				if (what == 1) {
					kinds = JsonUtils.toList(response.optString("result"), YylbBean.class);
				} else {
					parseOutlets(response.optJSONArray("result"));
				}
				handler.sendEmptyMessage(what);
			}
		}, null));
	}
}
