/*
 * One type serves both levels: the outer object carries orgId and a yywdlist of the same type,
 * while each nested entry uses date and info. So every instance has all four fields whether or not
 * its level uses them.
 */
package com.quanovik.gjj.bean.wkf;

import java.io.Serializable;
import java.util.List;

/**
 * com.quanovik.gjj.bean.wkf.YywdListBean
 * 可预约网点及其可预约日期（date、info为人数）
 */
public class YywdListBean implements Serializable {
	private String orgId;
	private String info;
	private String date;
	private List<YywdListBean> yywdlist;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<YywdListBean> getYywdlist() {
		return yywdlist;
	}

	public void setYywdlist(List<YywdListBean> yywdlist) {
		this.yywdlist = yywdlist;
	}
}
