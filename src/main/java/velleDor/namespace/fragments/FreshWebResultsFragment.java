/*
 * Results fragment that sends pharmacy type 3 with each request and falls back to its fixed
 * default URL.
 */
package velleDor.namespace.fragments;

public class FreshWebResultsFragment extends ResultsFragment {

	@Override
	public int getPharmacyType() {
		return 3;
	}

	@Override
	public String getDefaultUrl() {
		return "http://search.pharmacy.example/iskanje/zadnjeDodaneSpletne?id_drzava=1";
	}
}
