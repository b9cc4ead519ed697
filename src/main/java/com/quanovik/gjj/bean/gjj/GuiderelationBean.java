/*
 * Models a node of the guide tree: an id, detail and content text, a leaf flag, and child nodes of
 * the same type, so nesting can reach any depth.
 */
package com.quanovik.gjj.bean.gjj;

import java.io.Serializable;
import java.util.List;

/**
 * com.quanovik.gjj.bean.gjj.GuiderelationBean
 * 业务指南的分组及其子项；isleafflg为"0"时子项下还有子项
 */
public class GuiderelationBean implements Serializable {
	private String id;
	private String detail;
	private String content;
	private String isleafflg;
	/**
	 * A self-typed list, so walking the tree means recursing through getChildren on each node.
	 */
	private List<GuiderelationBean> children;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsleafflg() {
		return isleafflg;
	}

	public void setIsleafflg(String isleafflg) {
		this.isleafflg = isleafflg;
	}

	public List<GuiderelationBean> getChildren() {
		return children;
	}

	public void setChildren(List<GuiderelationBean> children) {
		this.children = children;
	}
}
