/*
 * Groups three lists of ListBean items for one outlet, and ArealistAdapter builds rows from list
 * alone. map is typed ArrayList rather than List, so callers get a concrete Serializable list
 * without copying.
 */
package com.quanovik.gjj.bean.wdcx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * com.quanovik.gjj.bean.wdcx.ResultBean
 * 业务网点：列表显示项、详情项、地图坐标项
 */
public class ResultBean implements Serializable {
	private List<ListBean> list;
	private List<ListBean> content;
	private ArrayList<ListBean> map;

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public List<ListBean> getContent() {
		return content;
	}

	public void setContent(List<ListBean> content) {
		this.content = content;
	}

	public ArrayList<ListBean> getMap() {
		return map;
	}

	public void setMap(ArrayList<ListBean> map) {
		this.map = map;
	}
}
