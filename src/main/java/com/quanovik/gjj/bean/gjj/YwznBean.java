/*
 * Holds one guide entry as five strings: id, pid, title, content and floor. YwznAdapter displays
 * only getTitle(). The other fields travel with the entry, which is Serializable so it can go into
 * an Intent or Bundle.
 */
package com.quanovik.gjj.bean.gjj;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.gjj.YwznBean
 * 业务指南条目（90501）
 */
public class YwznBean implements Serializable {
	private String id;
	private String pid;
	private String title;
	private String content;
	private String floor;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}
}
