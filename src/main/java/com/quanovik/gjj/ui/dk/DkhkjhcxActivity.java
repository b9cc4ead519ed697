/*
 * Shows the loan repayment plan on top of QueryActivity. It names API "20106" and turns the
 * response's result string into DkhkjhcxBean periods for mListView.
 */
package com.quanovik.gjj.ui.dk;

import com.quanovik.gjj.adapter.DkhkjhcxAdapter;
import com.quanovik.gjj.bean.dk.DkhkjhcxBean;
import com.quanovik.gjj.ui.gjj.QueryActivity;
import com.quanovik.gjj.utils.JsonUtils;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.ui.dk.DkhkjhcxActivity
 * 还款计划查询：登录用户贷款尚未归还的各期
 */
public class DkhkjhcxActivity extends QueryActivity {

	@Override
	protected String getApi() {
		return "20106";
	}

	@Override
	protected void showResult(JSONObject response) {
		// A missing result key makes optString return an empty string, which is what
		// JsonUtils.toList then receives.
		mListView.setAdapter(new DkhkjhcxAdapter(this, JsonUtils.toList(response.optString("result"), DkhkjhcxBean.class)));
	}
}
