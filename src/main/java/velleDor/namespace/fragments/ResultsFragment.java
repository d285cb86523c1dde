/*
 * Shows a paged list of products from a search URL; subclasses supply the pharmacy type and the
 * default URL. onViewCreated builds the list, registers with the PrihraniV2 activity for search
 * URLs and calls onSearchUrl, which resets paging and starts the first fetch through
 * reloadResults. Each fetch is a ProductPageFetchTask with this fragment as listener;
 * onItemsLoaded switches between list and empty view, appends items and drops the footer when no
 * pages remain, and onLoadMore from the adapter requests the next page.
 */
package velleDor.namespace.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velleDor.namespace.PodrobnoAkcija;
import velleDor.namespace.PrihraniV2;
import velleDor.namespace.R;
import velleDor.namespace.SearchUrlListener;
import velleDor.namespace.adapters.EndlessListAdapter;
import velleDor.namespace.adapters.LoadMoreListener;
import velleDor.namespace.product.Product;
import velleDor.namespace.storage.ProductPageFetchTask;
import velleDor.namespace.storage.ItemsCallback;

public abstract class ResultsFragment extends Fragment implements AdapterView.OnItemClickListener, LoadMoreListener, SearchUrlListener, ItemsCallback {

	protected ListView listView;
	protected TextView emptyView;
	protected View footerView;
	
	protected EndlessListAdapter adapter;
	protected ProductPageFetchTask loader;
	
	protected String query = null;
	/**
	 * URL of the last request started; reloadResults skips a repeat of it, and onSearchUrl resets
	 * it to empty so the first page is fetched again.
	 */
	protected String lastUrl = "";
	/**
	 * When true, reloadResults appends the loader's next page number to the URL.
	 */
	protected boolean pageRequested = false;
	
	protected void showEmptyMessage() {
		if (emptyView.getVisibility() != View.VISIBLE) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	protected void showResultList() {
		if (listView.getVisibility() != View.VISIBLE) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}
	
	protected void reloadResults() {
		// With the default physical URL and type 2, this gives a URL ending in
		// "?id_drzava=1&tip_lekarne=2".
		String url = query + "&tip_lekarne=" + getPharmacyType();
		
		if (pageRequested) {
			// This flag is set only by onLoadMore, after it has checked that loader is non-null,
			// so the previous task supplies the page number.
			url += "&page=" + loader.nextPage();
		}
		
		// Skip the request when the same URL was already loaded
		if (!url.equals(lastUrl)) {
			lastUrl = url;
			
			// The previous task is handed to the new one, and the new task becomes loader for
			// later nextPage and hasMorePages calls.
			loader = new ProductPageFetchTask(url, getPharmacyType(), loader);
			
			loader.setListener(this);
			loader.execute();
		}
	}
	
	public abstract int getPharmacyType();
	
	public abstract String getDefaultUrl();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		try {
			footerView = inflater.inflate(R.layout.footer_v2, null);
			
			return inflater.inflate(R.layout.prihrani_result_fragment, container, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView = (ListView) view.findViewById(R.id.results);
		emptyView = (TextView) view.findViewById(R.id.txtNiAkcij);
		
		adapter = new EndlessListAdapter(getActivity(), new ArrayList<Product>(10));
		adapter.setLoadMoreListener(this);
		
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		((PrihraniV2)getActivity()).addListener(this);
		// A null URL makes onSearchUrl fall back to getDefaultUrl.
		onSearchUrl(null);
	}

	@Override
	public void onSearchUrl(String url) {
		query = url;

		if (query == null) {
			query = getDefaultUrl();
		}

		// A new query, or the same one again, starts at the first page with a fresh adapter; a
		// load still running for the old list is cancelled.
		pageRequested = false;
		lastUrl = "";
		if (loader != null) loader.cancel(true);
		adapter = new EndlessListAdapter(getActivity(), new ArrayList<Product>(10));
		adapter.setLoadMoreListener(this);
		
		// Removing the footer before adding it keeps only one footer, and brings it back if
		// onItemsLoaded dropped it after the last page.
		listView.removeFooterView(footerView);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		
		reloadResults();
	}
	
	public void openDetails(final String akcijaId, final String lekarnaId) {
		final Intent intent = new Intent();
		intent.putExtra("idPonudbe", akcijaId);
		intent.putExtra("idPonudnika", lekarnaId);
		intent.setClass(getActivity(), PodrobnoAkcija.class);

		startActivity(intent);
	}

	@Override
	public void onItemsLoaded(List loaded, int pharmacyType) {
		
		// The empty message shows only for a null result or when the very first page is empty; an
		// empty later page keeps the list in view.
		if (loaded == null || (loaded.size() == 0 && adapter.getCount() == 0)) {
			showEmptyMessage();
		} else {
			showResultList();
		}
		
		adapter.addItems(loaded);
		
		// Asks the current task; once it reports no more pages, the footer stays off until the
		// next search.
		if (!loader.hasMorePages()) {
			listView.removeFooterView(footerView);
		}
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		// Positions at or past the item count belong to the footer row and are ignored.
		if (position >= adapter.getCount()) return;
		Product product = (Product) adapter.getItem(position);
		

		openDetails("" + product.getOfferId(),  "" + product.getPharmacyId());
	}

	@Override
	public void onLoadMore() {
		if (loader != null && loader.hasMorePages()) {
			// pageRequested stays true until the next onSearchUrl, so every later reload asks for a
			// page.
			pageRequested = true;
			reloadResults();
		}
	}
}
