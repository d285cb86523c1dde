package velleDor.namespace.product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Razred, ki predstavlja informacije o zdravilu, podatke pridobljene iz streznika
 */
public class Product {

	/**
	 * The defaults below stay in place for any key the JSON lacks.
	 */
	private String brand = null;				// Ime blagovne znamke
	private double price = 0.000;					// Cena
	/**
	 * Stays -1 until parsed or set; getPharmacyId returns it unchanged.
	 */
	private int pharmacyId = -1;			// ID lekarne
	private int offerId = -1;				// ID ponudbe
	private String productName = null;			// Ime izdelka
	private String packaging = null;			// Pakiranje (npr. 30 tablet, 75ml)
	private String imageUrl = null;					// URL do slike
	private String url = null;						// URL
	private double distance = 0.000;				// Razdalja od trenutnega polozaja
	private String subcategoryName = null;			// Ime podkategorije
	private String categoryId = null;				// ID kategorije
	private String symptomId = null;				// ID simptoma
	private String fullDescription = null;			// Opis izdelka
	private String instructions = null;				// Navodila za uporabo
	private List symptomIds = null;		// Seznam ID-jev simptomov

	/**
	 * Fills p, or a new Product if p is null. Keys missing from result leave fields untouched, so
	 * a reused p keeps its older values.
	 */
	public static Product parseJson(final Product p, final JSONObject result) throws JSONException {
		Product product = p;
		if (product == null) {
			product = new Product();
		}

		// Price and numeric ids are read as strings and parsed. A non-numeric value throws
		// NumberFormatException part way through, leaving a supplied p partly updated.
		if (result.has("cena")) {
			product.setPrice(Double.parseDouble(result.getString("cena")));
		}
		if (result.has("id_kategorije")) {
			product.setCategoryId(result.getString("id_kategorije"));
		}
		if (result.has("ime_izdelka")) {
			product.setProductName(result.getString("ime_izdelka"));
		}
		if (result.has("ime_podkategorije")) {
			product.setSubcategoryName(result.getString("ime_podkategorije"));
		}
		if (result.has("id_simptoma")) {
			product.setSymptomId(result.getString("id_simptoma"));
		}
		if (result.has("razdalja")) {
			// getDouble accepts a JSON number or a numeric string.
			product.setDistance(result.getDouble("razdalja"));
		}
		if (result.has("celoten_opis")) {
			product.setFullDescription(result.getString("celoten_opis"));
		}
		if (result.has("slika")) {
			product.setImageUrl(result.getString("slika"));
		}
		if (result.has("navodila")) {
			product.setInstructions(result.getString("navodila"));
		}
		if (result.has("id_ponudba")) {
			product.setOfferId(Integer.parseInt(result.getString("id_ponudba")));
		}
		if (result.has("id_lekarna")) {
			product.setPharmacyId(Integer.parseInt(result.getString("id_lekarna")));
		}
		if (result.has("pakiranje")) {
			product.setPackaging(result.getString("pakiranje"));
		}
		if (result.has("blagovna_znamka")) {
			product.setBrand(result.getString("blagovna_znamka"));
		}
		if (result.has("url")) {
			product.setUrl(result.getString("url"));
		}
		// Appends, so parsing the same JSON twice into one object duplicates symptom ids.
		if (result.has("simptomi")) {
			final JSONArray ar = result.getJSONArray("simptomi");
			for (int j = 0; j < ar.length(); j++) {
				product.addSymptomId(Integer.parseInt(ar.getString(j)));
			}
		}
		// Runs after id_lekarna and overwrites the pharmacy id on every element, so the last
		// listed id is kept. An empty array leaves it as it was.
		if (result.has("lekarne")) {
			final JSONArray ar = result.getJSONArray("lekarne");
			for (int j = 0; j < ar.length(); j++) {
				product.setPharmacyId(Integer.parseInt(ar.getString(j)));
			}
		}

		return product;
	}

	/**
	 * Same as parseJson with a fresh Product.
	 */
	public static Product fromJson(JSONObject result) throws JSONException {
		return Product.parseJson(null, result);
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Nastavi ID lekarne
	 * @param pharmacyId ID lekarne
	 */
	public void setPharmacyId(final int pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

	/**
	 * Nastavi ime blagovne znamke
	 * @param brand Ime blagovne znamke
	 */
	public void setBrand(final String brand) {
		this.brand = brand;
	}

	/**
	 * Metoda vrne id lekarne. -1 ce ni definiran
	 * @return ID lekarne
	 */
	public int getPharmacyId() {
		return pharmacyId;
	}

	/**
	 * Nastavi ime izdelka
	 * @param productName Ime izdelka
	 */
	public void setProductName(final String productName) {
		this.productName = productName;
	}

	/**
	 * Nastavi razdaljo
	 * @param distance razdalja od trenutnega polozaja
	 */
	public void setDistance(final double distance) {
		this.distance = distance;
	}

	/**
	 * Nastavi ID ponudbe
	 * @param offerId ID ponudbe
	 */
	public void setOfferId(final int offerId) {
		this.offerId = offerId;
	}

	/**
	 * Vrne offer ID
	 * @return offer Id
	 */
	public int getOfferId() {
		return offerId;
	}

	/**
	 * Nastavi pakiranje
	 * @param packaging pakiranje
	 */
	public void setPackaging(final String packaging) {
		this.packaging = packaging;
	}

	/**
	 * Metoda, ki je v pomoc pri nastavljanju idjev simptomom. Id se doda na sez. idjev simptomov
	 * @param id ID simptoma
	 */
	public void addSymptomId(final int id) {
		// Created on the first add, so the list stays null for a product without symptoms.
		if (symptomIds == null) {
			symptomIds = new ArrayList();
		}
		symptomIds.add(id);
	}

	/**
	 * Metoda vrne ime izdelka
	 * @return Ime izdelka
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * Nastavi URL do slike
	 * @param imageUrl URL do slike
	 */
	public void setImageUrl(final String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Vrne pakiranje
	 * @return Pakiranje
	 */
	public String getPackaging() {
		return packaging;
	}

	/**
	 * Nastavi URL do strani z izdelkom
	 * @param url URL do strani z izdelkom
	 */
	public void setUrl(final String url) {
		this.url = url;
	}

	/**
	 * Vrne URL do slike
	 * @return URL do slike
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Nastavi ime podkategorije
	 * @param subcategoryName Ime podkategorije
	 */
	public void setSubcategoryName(final String subcategoryName) {
		this.subcategoryName = subcategoryName;
	}

	public void setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
	}

	public void setSymptomId(final String symptomId) {
		this.symptomId = symptomId;
	}

	public void setFullDescription(final String fullDescription) {
		this.fullDescription = fullDescription;
	}

	public void setInstructions(final String instructions) {
		this.instructions = instructions;
	}
}
