package velleDor.namespace.core;

public class Notice {
	/**
	 * -1 and null mean not set. Nothing here checks them, and the getters return them unchanged.
	 */
	private String title = null;
	private long timestamp = -1;
	private String message = null;
	private int priority = -1;
	private int category = -1;
	private int soundType = -1;
	private int repeatType = -1;
	private int color = -1;
	private int bigIconResId = -1;
	private int actionType = -1;
	private int delayMinutes = -1;
	private int iconResId = -1;

	public String getTitle() {
		return title;
	}

	public void setPriority(final int priority) {
		this.priority = priority;
	}

	public void setTimestamp(final long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public int getPriority() {
		return priority;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getMessage() {
		return message;
	}
}
