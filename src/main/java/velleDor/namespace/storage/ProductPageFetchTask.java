/*
 * Loads one page of products from a JSON endpoint. doInBackground fetches the constructor's URL
 * through JsonFetcher, reads the paging fields, and turns each entry of rezultati into a Product.
 * onPostExecute then passes the list, or null on any failure, to the listener together with the
 * pharmacy type. A task for the next page is built with the previous task so it starts from that
 * paging state, and hasMorePages and nextPage tell the caller whether to request a page and which
 * one.
 */
package velleDor.namespace.storage;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import velleDor.namespace.product.Product;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductPageFetchTask extends AsyncTask {

	private static final String TAG = ProductPageFetchTask.class.getSimpleName();
	
	/**
	 * Paging state of one list: taken over from the list's previous loader and overwritten by this
	 * loader's completed fetch, so hasMorePages and nextPage reflect the list's latest page.
	 */
	private int totalCount = 0;
	private int currentPage = -1;
	private int pageLimit = 10;

	/* Pharmacy type passed back to the listener with the results. */
	private int pharmacyType = -1;
	private String url = null;
	private ItemsCallback listener = null;
	
	public ProductPageFetchTask(String url, int pharmacyType, ProductPageFetchTask previous) { 
		this.url = url;
		this.pharmacyType = pharmacyType;
		if (previous != null) {
			totalCount = previous.totalCount;
			currentPage = previous.currentPage;
			pageLimit = previous.pageLimit;
		}
	}
	
	protected List fetchResults(Void... args) {

		List models = null;

		try {
			
			// A failed fetch returns null, and the next line then throws NullPointerException,
			// which the catch below turns into a null result.
			JSONObject rootobj = new JsonFetcher().fetchJson(url);
			
			// The response must contain an "error" key; if it is missing, get throws and the
			// result becomes null.
			if(rootobj.get("error") instanceof String)	{
				String error = rootobj.getString("error");
				throw new Exception("Error parsing JSON. Error description: "+ error);
			}
			
			// Execution reaches here when "error" holds a non-string value, such as false.
			totalCount = rootobj.getInt("stevilo_rezultatov");
			pageLimit = rootobj.getInt("limit_na_stran");
			currentPage = rootobj.getInt("trenutna_stran");
			JSONArray results = rootobj.getJSONArray("rezultati");
			
			// pageLimit only sets the initial capacity; every entry of rezultati is added, however
			// many there are.
			models = new ArrayList(pageLimit);
			for(int i=0; i<results.length(); i++) {
				JSONObject obj = results.getJSONObject(i);
				// A single entry that Product.fromJson cannot read makes the whole page fail.
				Product item = Product.fromJson(obj);
				models.add(item);
			}

		} catch (Exception ex) {
			Log.e(TAG,ex.toString());
			// Any failure passes null, not an empty list, to the listener.
			models = null;
		}

		return models;
	}

	protected void deliverResults(List results) {
		if(listener != null) {
			listener.onItemsLoaded(results, pharmacyType);
		}
	}

	public void setListener(ItemsCallback listener) {
		this.listener = listener;
	}

	public boolean hasMorePages() {
		int lastPage = currentPage;
		if (currentPage == -1) {
			// no page fetched yet
			return true;
		} else if (currentPage == 0) {
			// page 0 counts as the first page
			lastPage = 1;
		}
		// Pages 0 and 1 give the same answer. Example: with limit 10 and total 25, current page 2
		// gives 20 < 25, so more pages remain; page 3 gives 30, so none remain.
		return (lastPage * pageLimit) < totalCount;
	}

	public int nextPage() {
		// Before any fetch, currentPage is -1, so this returns 0.
		return currentPage + 1;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The execute arguments are ignored; the URL always comes from the constructor.
		return fetchResults();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResults((List)result);
	}

}
