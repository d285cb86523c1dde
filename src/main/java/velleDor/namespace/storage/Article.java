/*
 * Plain holder for one article's text fields, each kept as a String exactly as given and null
 * until its setter runs; nothing is checked or converted.
 */
package velleDor.namespace.storage;

public class Article {

	/**
	 * All fields start null, and the date is kept as text, so callers must do any sorting or
	 * parsing of it.
	 */
	private String title;
	private String subtitle;
	private String description;
	private String imageUrl;
	private String author;
	private String link;
	private String date;
	private String category;

	
	public String getTitle() {
		return title;
	}

	
	
	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}

	
	public String getDate() {
		return date;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setDate(String date) {
		this.date = date;
	}

	
	public void setCategory(String category) {
		this.category = category;
	}

}
