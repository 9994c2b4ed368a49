/*
 * Carries one scheduled notification as a serializable value whose fields are set only in the
 * constructor and only read afterwards.
 */
package cn.zenvivik.ui;

import java.io.Serializable;

/**
 * What InformService posts: after time seconds, a notification with ticker text, title and
 * content. An iconId of 0 keeps the default icon.
 */
public class InformData implements Serializable {

	/**
	 * A fixed id, so serialized instances keep loading while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int time;
	private String text;
	private String title;
	private String content;
	private int iconId;

	public InformData(int time, String text, String title, String content, int iconId) {
		this.time = time;
		this.text = text;
		this.title = title;
		this.content = content;
		this.iconId = iconId;
	}

	public int getTime() {
		return time;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getIconId() {
		return iconId;
	}
}
