package velleDor.namespace.core;

/**
 * Razred, ki predstavlja informacije o lekarni
 */
public class Pharmacy implements Comparable {

	private String name = "";         // Ime lekarne
	private String address = "";      // Naslov lekarne
	private String phone = "";        // Telefon
	private String website = "";      // Spletna stran
	private String note = "";
	private String openingHours = ""; // Delovni cas
	private String fax = "";          // Fax
	/**
	 * The text forms are set through the *Text setters, which also parse them into latitude,
	 * longitude, open and rank.
	 */
	private String latitudeText = "4";  // Zemljepisna sirina
	private String longitudeText = "4"; // Zemljepisna dolzina
	private String openText = "0";      // 1=odprto, 0=zaprto
	private String rankText = "0";      // Velikost lekarne

	private String district = "";
	private String city = "";
	private String postcode = "";
	private String region = "";
	private String country = "";
	private String email = "";
	private String mobile = "";
	private String description = "";
	private String extra = "";

	private double latitude = 2;  // Zemljepisna sirina
	private double longitude = 2; // Zemljepisna dolzina
	/**
	 * Reference point for distance and sorting. x pairs with latitude and y with longitude, so
	 * each must use the same units as its partner.
	 */
	private double x = 0;
	private double y = 0;
	private boolean open = false;   // 1=odprto, 0=zaprto
	private int rank = 1;         // Velikost lekarne



	public Pharmacy() {
	}

	/**
	 * Copies every field except x and y, so the copy measures distance from (0, 0) until setX and
	 * setY are called.
	 */
	public Pharmacy(final Pharmacy pharmacy) {
		name = pharmacy.name;
		address = pharmacy.address;
		phone = pharmacy.phone;
		website = pharmacy.website;
		note = pharmacy.note;
		openingHours = pharmacy.openingHours;
		fax = pharmacy.fax;
		latitudeText = pharmacy.latitudeText;
		longitudeText = pharmacy.longitudeText;
		openText = pharmacy.openText;
		rankText = pharmacy.rankText;

		district = pharmacy.district;
		city = pharmacy.city;
		postcode = pharmacy.postcode;
		region = pharmacy.region;
		country = pharmacy.country;
		email = pharmacy.email;
		mobile = pharmacy.mobile;
		description = pharmacy.description;
		extra = pharmacy.extra;

		latitude = pharmacy.latitude;
		longitude = pharmacy.longitude;
		open = pharmacy.open;
		rank = pharmacy.rank;
	}

	/**
	 * Ascending by distance. Equal distances compare as 0, so a stable sort keeps their order.
	 */
	public int compareByDistance(final Pharmacy o) {
		return distance() > o.distance() ? 1 : distance() < o.distance() ? -1 : 0;
	}

	/**
	 * Razdalja do tocke (x, y), izracunana po Pitagorovem izreku
	 * @return Razdalja
	 */
	public double distance() {
		// Plane distance in coordinate units, not metres: latitude 3 and longitude 4 from (0, 0)
		// give 5.
		return Math.sqrt(Math.abs((longitude - y) * (longitude - y) + (latitude - x) * (latitude - x)));
	}

	/**
	 * Metoda vrne ime lekarne
	 * @return Ime lekarne
	 */
	public String getName() {
		return name;
	}


	/**
	 * Nastavi zemlijepisno sirino
	 * @param lat Zemljepisna sirina
	 */
	public void setLatitude(final double lat) {
		latitude = lat;
	}

	/**
	 * Nastavi velikost lekarne
	 * @param rank velikost
	 */
	public void setRank(final int rank) {
		this.rank = rank;
	}

	/**
	 * Nastavi ime lekarne
	 * @param name Ime lekarne
	 */
	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * Nastavi status odprtosti lekarne
	 * @param open true ali false
	 */
	public void setOpen(final boolean open) {
		this.open = open;
	}

	/**
	 * Vrne naslov lekarne
	 * @return naslov lekarne
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Nastavi zemlijepisno dolzino
	 * @param lon Zemljepisna dolzina
	 */
	public void setLongitude(final double lon) {
		longitude = lon;
	}

	/**
	 * Nastavi naslov lekarne
	 * @param address Naslov lekarne
	 */
	public void setAddress(final String address) {
		this.address = address;
	}

	/**
	 * Metoda vrne telefon lekarne
	 * @return Telefon lekarne
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * x koordinata
	 * @param x koordinata
	 */
	public void setX(final double x) {
		this.x = x;
	}

	/**
	 * Nastavi telefonsko stevilko lekarne
	 * @param phone Telefon lekarne
	 */
	public void setPhone(final String phone) {
		this.phone = phone;
	}

	@Override
	public int compareTo(final Object o) {
		// Throws ClassCastException for anything that is not a Pharmacy.
		return compareByDistance((Pharmacy) o);
	}

	/**
	 * Vrne spletno stran lekarne
	 * @return Spletna stran lekarne
	 */
	public String getWebsite() {
		return website;
	}

	/**
	 * y koordinata
	 * @param y koordinata
	 */
	public void setY(final double y) {
		this.y = y;
	}

	/**
	 * Nastavi spletno stran lekarne
	 * @param website Spletna stran lekarne
	 */
	public void setWebsite(final String website) {
		this.website = website;
	}

	/**
	 * Vrne delovni cas lekarne
	 * @return Delovni cas lekarne
	 */
	public String getOpeningHours() {
		return openingHours;
	}

	/**
	 * Nastavi delovni cas lekarne
	 * @param info Delovni cas lekarne
	 */
	public void setOpeningHours(final String info) {
		openingHours = info;
	}

	/**
	 * Vrne fax lekarne
	 * @return Faks lekarne
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * Nastavi fax lekarne
	 * @param fax Faks lekarne
	 */
	public void setFax(final String fax) {
		this.fax = fax;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(final String district) {
		this.district = district;
	}

	public String getCity() {
		return city;
	}

	public void setCity(final String city) {
		this.city = city;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(final String postcode) {
		this.postcode = postcode;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(final String region) {
		this.region = region;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(final String country) {
		this.country = country;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(final String mobile) {
		this.mobile = mobile;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(final String extra) {
		this.extra = extra;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitudeText(final String lat) {
		// The text is replaced before parsing, so a failed parse leaves text and number out of
		// step.
		latitudeText = lat;
		// "/" means no coordinate and gives 0. Other text must parse as a double or
		// NumberFormatException is thrown, and null throws NullPointerException.
		if (!latitudeText.equals("/")) {
			setLatitude(Double.parseDouble(latitudeText));
		} else {
			setLatitude(0);
		}
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitudeText(final String lon) {
		longitudeText = lon;
		// Same rule as latitude: "/" gives 0.
		if (!longitudeText.equals("/")) {
			setLongitude(Double.parseDouble(longitudeText));
		} else {
			setLongitude(0);
		}
	}

	public void setOpenText(final String open) {
		openText = open;
		// Only a value parsing to 1 means open. Any other integer means closed, and non-integer
		// text throws.
		setOpen(Integer.parseInt(openText) == 1 ? true : false);
	}

	public boolean isOpen() {
		return open;
	}

	public int getRank() {
		return rank;
	}

	public void setRankText(final String rankText) {
		this.rankText = rankText;
		// Non-integer text throws NumberFormatException after rankText has already been stored.
		setRank(Integer.parseInt(this.rankText));
	}

	public String getNote() {
		return note;
	}

	public void setNote(final String note) {
		this.note = note;
	}
}
