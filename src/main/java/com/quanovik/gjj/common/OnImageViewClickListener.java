/*
 * Callback that reports a tapped image together with its type and URL.
 */
package com.quanovik.gjj.common;

/**
 * com.quanovik.gjj.common.OnImageViewClickListener
 * 点击消息中的图片
 */
public interface OnImageViewClickListener {
	void onImageViewClick(int type, String url);
}
