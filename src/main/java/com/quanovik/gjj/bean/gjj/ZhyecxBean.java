package com.quanovik.gjj.bean.gjj;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.gjj.ZhyecxBean
 * 账户信息中的一项：字段名、标题、值
 */
public class ZhyecxBean implements Serializable {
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
