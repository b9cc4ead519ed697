/*
 * Detail query page serving two cases from the bussinesstype extra: "20" selects the loan API and
 * DkmxAdapter, and any other value selects the account API and GrmxAdapter, both over ZhmxcxBean
 * rows.
 */
package com.quanovik.gjj.ui.gjj;

import com.quanovik.gjj.adapter.DkmxAdapter;
import com.quanovik.gjj.adapter.GrmxAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.utils.JsonUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * com.quanovik.gjj.ui.gjj.ZhmxcxActivity
 * 明细查询：bussinesstype为"10"时是公积金账户明细，"20"时是贷款明细
 */
public class ZhmxcxActivity extends QueryActivity {

	/**
	 * Read from the intent on each call, so getApi and showResult always choose the same case.
	 */
	private boolean isLoan() {
		return "20".equals(getIntent().getStringExtra("bussinesstype"));
	}

	@Override
	protected String getApi() {
		return isLoan() ? "20103" : "20102";
	}

	@Override
	protected void showResult(JSONObject response) {
		List<ZhmxcxBean> list = JsonUtils.toList(response.optString("result"), ZhmxcxBean.class);
		mListView.setAdapter(isLoan() ? new DkmxAdapter(this, list) : new GrmxAdapter(this, list));
	}
}
