/*
 * Holds one news item as five strings: titleId, title, imgUrl, releaseDate and introduction. The
 * date stays as text, so any ordering or formatting is up to the screen that shows it. Being
 * Serializable, the item can pass between screens in Intent extras.
 */
package com.quanovik.gjj.bean.xwdt;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.xwdt.XwdtBean
 * 新闻动态
 */
public class XwdtBean implements Serializable {
	private String titleId;
	private String title;
	private String imgUrl;
	private String releaseDate;
	private String introduction;

	public String getTitleId() {
		return titleId;
	}

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
}
