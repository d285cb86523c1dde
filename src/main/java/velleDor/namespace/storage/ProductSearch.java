/*
 * Parses product-search JSON into Article and LocatedArticle lists and offer JSON into
 * OfferDetails, resolving symptom ids to names through a map that is fetched once as XML and
 * cached on the application object. Listings and nearby results accumulate across parse calls and
 * are deduplicated by the description field, which holds the offer id. Count, page and error
 * values from the last parse stay in fields for the getters. Parse errors are printed and
 * swallowed, so callers get whatever was filled before the failure.
 */
package velleDor.namespace.storage;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.iskanje.XmlFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProductSearch {
	/**
	 * JSON and XML keys the server uses; the count, page, error and results keys are shared by
	 * both list parsers.
	 */
	private final String resultCountKey = "stevilo_rezultatov";
	private final String pageLimitKey = "limit_na_stran";
	private final String currentPageKey = "trenutna_stran";
	private final String errorKey = "error";

	private final String resultsKey = "rezultati";
	private final String pharmacyIdKey = "id_lekarna";
	private final String distanceKey = "razdalja";
	private final String productNameKey = "ime_izdelka";
	private final String offerIdKey = "id_ponudba";
	private final String packagingKey = "pakiranje";
	private final String brandKey = "blagovna_znamka";
	private final String imageKey = "slika";
	private final String priceKey = "cena";
	private final String urlKey = "url";
	private final String instructionsKey = "navodila";
	private final String pharmaciesKey = "lekarne";
	private final String symptomsKey = "simptomi";
	private final String fullDescriptionKey = "celoten_opis";

	/**
	 * Paging values from parseListings; pageLimit, currentPage and errorCode keep their older
	 * values when the count is 0.
	 */
	private int resultCount;
	private int pageLimit;
	private int currentPage;
	private int errorCode;

	/**
	 * The same values, set by parseNearbyResults.
	 */
	private int nearbyResultCount;
	private int nearbyPageLimit;
	private int nearbyCurrentPage;
	private int nearbyErrorCode;

	/**
	 * Maps symptom id to name, filled by fetchSymptoms or taken from the application cache.
	 */
	HashMap symptomNames;

	private String symptomUrl = "http://search.pharmacy.example/simptomi/get?p[]=1&p[]=xml";

	/**
	 * Never cleared, so the results of later pages append to earlier ones.
	 */
	private ArrayList listings = new ArrayList();
	private ArrayList nearbyResults = new ArrayList();

	Context context;
	private VelleDorGlobalniApp app;

	public ProductSearch(Context context) {
		this.context = context;
		app = (VelleDorGlobalniApp) context.getApplicationContext();
	}

	/**
	 * Compares by description, which holds the offer id, so only the first nearby entry for an
	 * offer is kept.
	 */
	private boolean isDuplicateNearby(LocatedArticle article) {
		boolean exists = false;
		for (int i = 0; i < nearbyResults.size(); i++) {
			if (((LocatedArticle) nearbyResults.get(i)).getDescription().equals(article
					.getDescription())) {
				exists = true;
				break;
			}
		}
		return exists;
	}

	private boolean isDuplicateListing(Article article) {
		boolean exists = false;
		for (int i = 0; i < listings.size(); i++) {
			if (((Article) listings.get(i)).getDescription().equals(article
					.getDescription())) {
				exists = true;
				break;
			}
		}
		return exists;
	}

	/**
	 * Downloads the symptom XML, maps each simptom element's id child to its ime child, and stores
	 * the map and a loaded flag on the application so that later parseDetails calls skip the
	 * download.
	 */
	public void fetchSymptoms() {

		symptomNames = new HashMap();

		XmlFetcher dom = new XmlFetcher();
		String xml = dom.fetchXml(symptomUrl);

		Document doc = dom.parseXml(xml);
		doc.normalize();

		NodeList symptoms = doc.getElementsByTagName("simptom");

		for (int i = 0; i < symptoms.getLength(); i++) {
			Element s = (Element) symptoms.item(i);
			String sName = dom.getValue(s, "ime");
			String sID = dom.getValue(s, "id");

			symptomNames.put(sID, sName);

		}
		app.setSymptomsLoaded(true);
		app.setSymptoms(symptomNames);
		
	}

	public void parseListings(JSONObject resultsObject) {

		try {
			// The count arrives as a string; a non-numeric value throws NumberFormatException,
			// which is caught below, and nothing else is read.
			resultCount = Integer.parseInt(resultsObject
					.getString(resultCountKey));

			if (resultCount != 0) {
				pageLimit = resultsObject.getInt(pageLimitKey);
				currentPage = resultsObject.getInt(currentPageKey);
				errorCode = resultsObject.getInt(errorKey);
				JSONArray resultsArray = resultsObject.getJSONArray(resultsKey);

				for (int i = 0; i < resultsArray.length(); i++) {
					Article listing = new Article();
					JSONObject jsonListing = resultsArray.getJSONObject(i);
					// Article fields carry other data: title holds the pharmacy id, subtitle the
					// product name, description the offer id, image URL the packaging, author the
					// brand, link the image, date the price with a euro sign and category the URL.
					listing.setTitle(jsonListing.getString(pharmacyIdKey));
					listing.setSubtitle(jsonListing.getString(productNameKey));
					listing.setDescription(jsonListing.getString(offerIdKey));
					listing.setImageUrl(jsonListing.getString(packagingKey));
					listing.setAuthor(jsonListing.getString(brandKey));
					listing.setLink(jsonListing.getString(imageKey));
					listing.setDate(jsonListing.getString(priceKey) + " €");
					listing.setCategory(jsonListing.getString(urlKey));

					// Skips an offer that is already present, including one from an earlier call.
					if (!isDuplicateListing(listing)) {
						listings.add(listing);
					}
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getNearbyResultCount() {
		return nearbyResultCount;
	}

	public void parseNearbyResults(JSONObject nearbyResultsObject) {

		try {
			nearbyResultCount = Integer.parseInt(nearbyResultsObject
					.getString(resultCountKey));

			if (nearbyResultCount != 0) {
				nearbyPageLimit = nearbyResultsObject.getInt(pageLimitKey);
				nearbyCurrentPage = nearbyResultsObject.getInt(currentPageKey);
				nearbyErrorCode = nearbyResultsObject.getInt(errorKey);
				JSONArray resultsArray = nearbyResultsObject
						.getJSONArray(resultsKey);

				for (int i = 0; i < resultsArray.length(); i++) {
					LocatedArticle listing = new LocatedArticle();
					JSONObject jsonListing = resultsArray.getJSONObject(i);
					listing.setTitle(jsonListing.getString(pharmacyIdKey));
					listing.setSubtitle(jsonListing.getString(productNameKey));
					listing.setDescription(jsonListing.getString(offerIdKey));
					listing.setImageUrl(jsonListing.getString(packagingKey));
					listing.setAuthor(jsonListing.getString(brandKey));
					listing.setLink(jsonListing.getString(imageKey));
					listing.setDate(jsonListing.getString(priceKey) + " €");
					listing.setCategory(jsonListing.getString(urlKey));
					// A missing distance key falls back to 0.0; a non-numeric value instead throws
					// NumberFormatException, which only the outer catch handles, so this entry and
					// the remaining entries are dropped.
					try {
						listing.setCoordinate(Float.parseFloat(jsonListing
								.getString(distanceKey)));
					} catch (JSONException e1) {
						e1.printStackTrace();
						listing.setCoordinate(0.0f);
					}
					if (!isDuplicateNearby(listing)) {
						nearbyResults.add(listing);
					}
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getNearbyCurrentPage() {
		return nearbyCurrentPage;
	}

	public OfferDetails parseDetails(JSONObject offerObject) {

		OfferDetails details = new OfferDetails(this);

		try {
			details.setName(offerObject.getString(productNameKey));
			details.setBrand(offerObject.getString(brandKey));
			details.setDescription(offerObject.getString(fullDescriptionKey));
			details.setPrice(offerObject.getString(priceKey) + " €");
			details.setInstructions(offerObject.getString(instructionsKey));
			details.setPackaging(offerObject.getString(packagingKey));
			details.setImageUrl(offerObject.getString(imageKey));
			details.setUrl(offerObject.getString(urlKey));

			JSONArray pharmArray = offerObject.getJSONArray(pharmaciesKey);

			for (int i = 0; i < pharmArray.length(); i++) {
				details.addPharmacyId(pharmArray.getString(i));
			}

			// Symptoms load lazily: the first call with an empty cache fetches them, and later
			// calls reuse the map.
			app = (VelleDorGlobalniApp) context.getApplicationContext();

			if (!app.areSymptomsLoaded()) {
				fetchSymptoms();
			} else {
				symptomNames = app.getSymptoms();
			}

			JSONArray symptomsArray = offerObject.getJSONArray(symptomsKey);

			for (int i = 0; i < symptomsArray.length(); i++) {

				// An id that is absent from the map gives null, which is added as is or joined as
				// "null,".
				String symptom = (String) symptomNames.get(symptomsArray
						.getString(i));
				// Every symptom except the last gets a trailing comma. For example, ["a","b","c"]
				// becomes "a,", "b,", "c".
				if (symptomsArray.length() > 1) {
					if (i < (symptomsArray.length() - 1)) {
						details.addSymptom(symptom + ",");
					} else {
						details.addSymptom(symptom);
					}
				} else {
					details.addSymptom(symptom);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returned even after an exception, holding only the fields set before it.
		return details;
	}

	public int getResultCount() {
		return resultCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public ArrayList getListings() {
		return listings;
	}

	public ArrayList getNearbyResults() {
		return nearbyResults;
	}
}
