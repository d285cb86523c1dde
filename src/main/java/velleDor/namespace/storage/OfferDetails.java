/*
 * Mutable holder for one product offer, filled through its setters and the two add methods. The
 * text fields stay null until they are set, while the pharmacy IDs and symptoms start as empty
 * Vectors. The owning ProductSearch is fixed at construction.
 */
package velleDor.namespace.storage;

import java.util.Vector;

public class OfferDetails {

	private String name;
	private String packaging;
	private String brand;
	private String description;
	private String instructions;
	private String imageUrl;
	private String price;
	private String url;
	final ProductSearch owner;

	
	
	/**
	 * These are raw Vectors: add accepts duplicates and any object, and the getters return these
	 * same instances, so changes a caller makes show up here.
	 */
	private Vector pharmacyIds;
	private Vector symptoms;

	
	public OfferDetails(final ProductSearch owner)
	{
		this.owner = owner;
		pharmacyIds = new Vector();
		symptoms = new Vector();
		
	}
	
	public String getName() {
		return name;
	}

	
	public void addSymptom(String symptom)
	{
		// A repeated symptom is kept as a separate entry, in insertion order.
		symptoms.add(symptom);
	}
	
	
	public String getPackaging() {
		return packaging;
	}

	public void addPharmacyId(String pharmacyId)
	{
		pharmacyIds.add(pharmacyId);
	}
	
	public String getDescription() {
		return description;
	}


	public void setName(String name) {
		this.name = name;
	}

	public String getInstructions() {
		return instructions;
	}

	public void setPackaging(String packaging) {
		this.packaging = packaging;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getPrice() {
		return price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Vector getPharmacyIds() {
		return pharmacyIds;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public Vector getSymptoms() {
		return symptoms;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}



	public void setPrice(String price) {
		this.price = price;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
