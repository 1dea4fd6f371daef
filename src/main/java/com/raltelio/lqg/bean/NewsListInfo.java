/*
 * One message in the user's message list. Only id, title, content, type, extraInfo, status and
 * time can be read back; uid, link, createAt and update_At have setters only.
 */
package com.raltelio.lqg.bean;

/**
 * 我的消息中的一条
 */
public class NewsListInfo {
	private int id;
	private String uid;
	private String title;
	private String content;
	/**
	 * type and status are ints, so a value missing from the data reads as 0.
	 */
	private int type;
	private String extraInfo;
	private String link;
	private int status;
	private String createAt;
	private String update_At;
	private String time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public void setUpdate_At(String update_At) {
		this.update_At = update_At;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
