/*
 * EditText whose setMaxValue installs an InputFilter. The filter rebuilds the text that an edit
 * would produce and rejects the edit unless that text is empty or a number no larger than max.
 */
package velleDor.namespace;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A number field that refuses input which would make its value greater than its maximum.
 */
public class EditTextNumeric extends EditText {

	public EditTextNumeric(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxValue(final int max) {
		// setFilters replaces every filter set before, including any maxLength given in XML.
		setFilters(new InputFilter[] { new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// With max 31, text "3" plus a typed "5" gives "35", which is over 31, so "" is
				// returned and the keystroke is dropped; a typed "1" gives "31" and null keeps it.
				// Non-digits, a lone minus sign and values beyond int range make parseInt throw
				// and are refused.
				String value = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
						+ dest.subSequence(dend, dest.length());
				try {
					return value.length() == 0 || Integer.parseInt(value) <= max ? null : "";
				} catch (NumberFormatException e) {
					return "";
				}
			}
		} });
	}
}
