/*
 * Shows loan progress on top of QueryActivity. It calls API "20107", reads the result object's
 * list as DkjdcxBean steps, and passes the cur value so DkjdcxAdapter can mark the current step.
 */
package com.quanovik.gjj.ui.dk;

import com.quanovik.gjj.adapter.DkjdcxAdapter;
import com.quanovik.gjj.bean.dk.DkjdcxBean;
import com.quanovik.gjj.ui.gjj.QueryActivity;
import com.quanovik.gjj.utils.JsonUtils;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.ui.dk.DkjdcxActivity
 * 贷款进度查询：各审批环节，当前环节及之前的以绿色显示
 */
public class DkjdcxActivity extends QueryActivity {

	@Override
	protected String getApi() {
		return "20107";
	}

	@Override
	protected void showResult(JSONObject response) {
		// result must be a JSON object; if it is missing, optJSONObject returns null and the next
		// line throws.
		JSONObject result = response.optJSONObject("result");
		mListView.setAdapter(new DkjdcxAdapter(this, JsonUtils.toList(result.optString("list"), DkjdcxBean.class), result.optString("cur")));
	}
}
