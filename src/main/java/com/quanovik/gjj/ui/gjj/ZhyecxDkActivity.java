/*
 * Loan information query page: same flow as ZhyecxActivity with its own API code, reusing
 * ZhyecxAdapter and ZhyecxBean for the result rows.
 */
package com.quanovik.gjj.ui.gjj;

import com.quanovik.gjj.adapter.ZhyecxAdapter;
import com.quanovik.gjj.bean.gjj.ZhyecxBean;
import com.quanovik.gjj.utils.JsonUtils;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.ui.gjj.ZhyecxDkActivity
 * 贷款信息查询：登录用户的贷款合同信息
 */
public class ZhyecxDkActivity extends QueryActivity {

	@Override
	protected String getApi() {
		return "20104";
	}

	@Override
	protected void showResult(JSONObject response) {
		mListView.setAdapter(new ZhyecxAdapter(this, JsonUtils.toList(response.optString("result"), ZhyecxBean.class)));
	}
}
