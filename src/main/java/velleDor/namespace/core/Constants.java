/*
 * Holds one public, non-final static URL string.
 */
package velleDor.namespace.core;

/**
 * Staticne konstante / vrednosti
 */
public final class Constants {
	public static String url = "http://www.pharmacy.example/?velledor=1";
}
