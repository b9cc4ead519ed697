/*
 * Holds one repayment-plan period as a list of HkjhsubBean items, each a name, title and value
 * inherited from ZhmxcxsubBean.
 */
package com.quanovik.gjj.bean.dk;

import java.io.Serializable;
import java.util.List;

/**
 * com.quanovik.gjj.bean.dk.HkjhBean
 * 还款计划中的一期
 */
public class HkjhBean implements Serializable {
	private List<HkjhsubBean> hkjhsub;

	public List<HkjhsubBean> getHkjhsub() {
		return hkjhsub;
	}

	public void setHkjhsub(List<HkjhsubBean> hkjhsub) {
		this.hkjhsub = hkjhsub;
	}
}
