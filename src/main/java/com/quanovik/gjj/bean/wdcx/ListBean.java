package com.quanovik.gjj.bean.wdcx;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.wdcx.ListBean
 * 网点信息中的一项
 */
public class ListBean implements Serializable {
	private String name;
	private String title;
	private String info;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
