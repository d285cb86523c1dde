/*
 * Results fragment that sends pharmacy type 2 with each request and loads its fixed default URL
 * when no search is given.
 */
package velleDor.namespace.fragments;

public class FreshPhysicalResultsFragment extends ResultsFragment {

	@Override
	public int getPharmacyType() {
		return 2;
	}

	@Override
	public String getDefaultUrl() {
		return "http://search.pharmacy.example/iskanje/zadnjeDodaneFizicne?id_drzava=1";
	}
}
