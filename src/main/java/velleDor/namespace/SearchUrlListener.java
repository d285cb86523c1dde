/*
 * Single-method callback; implementers receive only the URL string to load.
 */
package velleDor.namespace;

/**
 * A callback that takes the URL of a new search; implementers load its results.
 */
public interface SearchUrlListener {
    public void onSearchUrl(String url);
}
