/*
 * Account balance query page: it gives QueryActivity its API code and binds the result array as
 * ZhyecxBean rows to a ZhyecxAdapter.
 */
package com.quanovik.gjj.ui.gjj;

import com.quanovik.gjj.adapter.ZhyecxAdapter;
import com.quanovik.gjj.bean.gjj.ZhyecxBean;
import com.quanovik.gjj.utils.JsonUtils;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.ui.gjj.ZhyecxActivity
 * 公积金信息查询：登录用户的账户信息及余额
 */
public class ZhyecxActivity extends QueryActivity {

	@Override
	protected String getApi() {
		return "20101";
	}

	@Override
	protected void showResult(JSONObject response) {
		mListView.setAdapter(new ZhyecxAdapter(this, JsonUtils.toList(response.optString("result"), ZhyecxBean.class)));
	}
}
