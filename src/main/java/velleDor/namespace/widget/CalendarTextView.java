/*
 * A TextView that holds a day, a zero-based month and a year set by the caller, and builds date
 * strings from them. Month names come from string resources through the view's Context. The values
 * are stored unchecked and read only when a string is built.
 */
package velleDor.namespace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import velleDor.namespace.R;

public class CalendarTextView extends TextView {

	private int day;
	private int month;
	private int year;
	
	public CalendarTextView(Context context) {
		super(context);
	}

	public CalendarTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CalendarTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Maps month 0 to 11 to its string resource; any other value returns null, which the
	 * formatters print as "null".
	 */
	private String getMonthName(int month){
		switch(month){
		case 0: return getContext().getString(R.string.mesecJanuar);
		case 1: return getContext().getString(R.string.mesecFebruar);
		case 2: return getContext().getString(R.string.mesecMarec);
		case 3: return getContext().getString(R.string.mesecApril);
		case 4: return getContext().getString(R.string.mesecMaj);
		case 5: return getContext().getString(R.string.mesecJunij);
		case 6: return getContext().getString(R.string.mesecJulij);
		case 7: return getContext().getString(R.string.mesecAvgust);
		case 8: return getContext().getString(R.string.mesecSeptember);
		case 9: return getContext().getString(R.string.mesecOktober);
		case 10: return getContext().getString(R.string.mesecNovember);
		case 11: return getContext().getString(R.string.mesecDecember);
		} return null;
	}
	
	/**
	 * The month must be zero-based so that getMonthName and getNavadniDatum agree.
	 */
	public void setDate(int day, int month, int year) {
		this.day = day;
		this.month = month;
		this.year = year;
	}

	public int getDan() {
		return day;
	}

	public String getDatum() {
		// For example, day 5 with month 0 gives "5. ", then the month-0 name, a dot and the year
		// with no space.
		return day+". "+getMonthName(month)+"."+year;
	}
	
	public String getDatumShort() {
		return day+". "+getMonthName(month);
	}

	public int getLeto() {
		return year;
	}

	public int getMesec() {
		return month;
	}
	
	/**
	 * Shows the zero-based stored month as its calendar number, e.g. month 2 as "3".
	 */
	public String getNavadniDatum() {
		return day+". "+(month+1)+". "+year;
	}
	
	public void setDan(int day) {
		this.day = day;
	}
	
	public void setLeto(int year) {
		this.year = year;
	} 
	
	public void setMesec(int month) {
		this.month = month;
	}

}
