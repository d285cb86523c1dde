/*
 * Callback that EndlessListAdapter fires while binding rows near the list's end.
 */
package velleDor.namespace.adapters;

public interface LoadMoreListener
{
	void onLoadMore();
}
