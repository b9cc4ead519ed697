/*
 * Holds one repayment-plan period as a list of name/title/value items; being Serializable, it can
 * travel in Intent extras or bundles.
 */
package com.quanovik.gjj.bean.dk;

import com.quanovik.gjj.bean.gjj.ZhmxcxsubBean;
import java.io.Serializable;
import java.util.List;

/**
 * com.quanovik.gjj.bean.dk.DkhkjhcxBean
 * 贷款还款计划中的一期
 */
public class DkhkjhcxBean implements Serializable {
	private List<ZhmxcxsubBean> dkhkjhcxsub;

	public List<ZhmxcxsubBean> getDkhkjhcxsub() {
		return dkhkjhcxsub;
	}

	public void setDkhkjhcxsub(List<ZhmxcxsubBean> dkhkjhcxsub) {
		this.dkhkjhcxsub = dkhkjhcxsub;
	}
}
