package velleDor.namespace.storage;

import java.util.Vector;

public class CountryRecord {

	private String name;
	private String code;
	private String region;
	private String address;
	private String phone;
	private String website;
	private String email;
	private String hours;
	final ProductSearch owner;

	
	
	private Vector tags;
	private Vector notes;

	
	public CountryRecord(final ProductSearch owner)
	{
		this.owner = owner;
		tags = new Vector();
		notes = new Vector();
		
	}
	
	public String getName() {
		return name;
	}

	
	public void addNote(String notetext)
	{
		notes.add(notetext);
	}
	
	
	public String getCode() {
		return code;
	}

	public void addTag(String tag)
	{
		tags.add(tag);
	}
	
	public String getAddress() {
		return address;
	}


	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getWebsite() {
		return website;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getEmail() {
		return email;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Vector getTags() {
		return tags;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Vector getNotes() {
		return notes;
	}

	public void setWebsite(String website) {
		this.website = website;
	}



	public void setEmail(String email) {
		this.email = email;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

}
