/*
 * Plugs into QueryActivity by supplying request code 30305 and by turning the response's result
 * array of WdyyBean into a WdyyAdapter. When the request runs and when showResult is reached is
 * decided by QueryActivity.
 */
package com.quanovik.gjj.ui.wkf;

import com.quanovik.gjj.adapter.WdyyAdapter;
import com.quanovik.gjj.bean.wkf.WdyyBean;
import com.quanovik.gjj.ui.gjj.QueryActivity;
import com.quanovik.gjj.utils.JsonUtils;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.ui.wkf.WdyyActivity
 * 我的预约：登录用户的预约，可逐条撤销
 */
public class WdyyActivity extends QueryActivity {

	@Override
	protected String getApi() {
		return "30305";
	}

	@Override
	protected void showResult(JSONObject response) {
		mListView.setAdapter(new WdyyAdapter(this, JsonUtils.toList(response.optString("result"), WdyyBean.class)));
	}
}
