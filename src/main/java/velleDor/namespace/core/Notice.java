/*
 * Mutable notice bean whose fields start at -1 or null until set.
 */
package velleDor.namespace.core;

public class Notice {
	private String title = null;
	/**
	 * Stays -1 until setExpireTime is called, and getExpireTime then returns -1.
	 */
	private long expireTime = -1;
	private String quantity = null;
	/**
	 * Stays -1 until setInterval is called.
	 */
	private int interval = -1;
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

	public void setInterval(final int interval) {
		this.interval = interval;
	}

	public void setExpireTime(final long expireTime) {
		this.expireTime = expireTime;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public int getInterval() {
		return interval;
	}

	public void setQuantity(final String quantity) {
		this.quantity = quantity;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public String getQuantity() {
		return quantity;
	}
}
