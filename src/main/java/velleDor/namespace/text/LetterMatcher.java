/*
 * Whole-string, case-insensitive equality; a null value throws and a null keyword gives false.
 */
package velleDor.namespace.text;

/**
 * Tells whether a list item's first character belongs to an index section.
 */
public class LetterMatcher {

	public static boolean matches(String value, String keyword) {
		return value.equalsIgnoreCase(keyword);
	}
}
