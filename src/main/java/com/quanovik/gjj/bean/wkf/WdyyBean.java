/*
 * Pairs an appointment's id with the name/title/info items that describe it, so a screen can show
 * the items and still refer to the record by id.
 */
package com.quanovik.gjj.bean.wkf;

import com.quanovik.gjj.bean.gjj.ZhmxcxsubBean;
import java.io.Serializable;
import java.util.List;

/**
 * com.quanovik.gjj.bean.wkf.WdyyBean
 * 我的预约
 */
public class WdyyBean implements Serializable {
	private String id;
	private List<ZhmxcxsubBean> wdyylist;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<ZhmxcxsubBean> getWdyylist() {
		return wdyylist;
	}

	public void setWdyylist(List<ZhmxcxsubBean> wdyylist) {
		this.wdyylist = wdyylist;
	}
}
