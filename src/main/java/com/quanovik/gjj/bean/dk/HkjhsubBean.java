package com.quanovik.gjj.bean.dk;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.dk.HkjhsubBean
 * 还款计划一期中的一项
 */
public class HkjhsubBean implements Serializable {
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
