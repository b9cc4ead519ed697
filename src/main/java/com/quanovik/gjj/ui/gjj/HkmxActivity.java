/*
 * Repayment detail query page: it supplies its API code to QueryActivity and shows the result
 * array as ZhmxcxBean rows in an HkjjnewAdapter.
 */
package com.quanovik.gjj.ui.gjj;

import com.quanovik.gjj.adapter.HkjjnewAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.utils.JsonUtils;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.ui.gjj.HkmxActivity
 * 还款明细查询：登录用户已还各期
 */
public class HkmxActivity extends QueryActivity {

	@Override
	protected String getApi() {
		return "20105";
	}

	@Override
	protected void showResult(JSONObject response) {
		mListView.setAdapter(new HkjjnewAdapter(this, JsonUtils.toList(response.optString("result"), ZhmxcxBean.class)));
	}
}
