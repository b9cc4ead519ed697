/*
 * Serializable data holder for one chat message: its sender direction, time text, a command field
 * and the message body, each with a plain getter and setter.
 */
package com.quanovik.gjj.zxzx;

import java.io.Serializable;

/**
 * com.quanovik.gjj.zxzx.ZxzxBean
 * 在线咨询消息：msgfrom为"IN"时是客服发来的
 */
public class ZxzxBean implements Serializable {
	private String msgfrom;
	private String date;
	private String cmd;
	private String msg;

	public String getMsgfrom() {
		return msgfrom;
	}

	public void setMsgfrom(String msgfrom) {
		this.msgfrom = msgfrom;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
