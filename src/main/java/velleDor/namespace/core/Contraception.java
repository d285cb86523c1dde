package velleDor.namespace.core;

/**
 * Opis kontracepcije
 */
public class Contraception {
	private int id; // ID
	private String name; // Naslov
	private String description; // Opis

	public Contraception() {
		// name and description stay null here. getName covers a null name; getDescription does
		// not.
		id = 0;
	}

	public Contraception(int id, String name) {
		this.id = id;
		this.name = name;
		this.description = "";
	}

	public String getName() {
		// Never returns null; falls back to a fixed label for an unnamed entry.
		return name != null ? name : "Neimenovana kontracepcija";
	}

	/**
	 * Nastavi id
	 * @param id ID kontracepcije
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Nastavi ime
	 * @param name Ime kontracepcije
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Vrne opis kontracepcije
	 * @return Opis kontracepcije
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Nastavi opis kontracepcije
	 * @param description Opis kontracepcije
	 */
	public void setDescription(String description) {
		this.description = description;
	}
}
