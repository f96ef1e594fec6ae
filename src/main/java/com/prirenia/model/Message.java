/*
 * Holds one message as three strings: its date, its text and its id, each with a plain getter and
 * setter. The date is kept as text, and nothing here parses or orders it.
 */
package com.prirenia.model;

public class Message {
	private String msgdate;
	private String msg;
	private String msgId;

	public String getMsgdate() {
		return msgdate;
	}

	public void setMsgdate(String msgdate) {
		this.msgdate = msgdate;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}
