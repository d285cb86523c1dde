/*
 * One row of the seznam_vzetih table as filled in by IntakeDatabase.getIntakes, with a reference
 * to the database that built it.
 */
package velleDor.namespace.storage;

public class IntakeRecord {

	private int id;
	private String description;
	private String medicineName;
	private String extra;
	private String time;
	/**
	 * All text fields start null and are filled through the setters.
	 */
	public IntakeRecord(IntakeDatabase db){
		
		this.owner=db;
		description=null;
		medicineName=null;
		extra=null;
		time=null;

	}
	
	/**
	 * Set once in the constructor to the database that read the row.
	 */
	final IntakeDatabase owner;
	
	public void setId(int id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getMedicineName() {
		return medicineName;
	}
	public void setMedicineName(String medicineName) {
		this.medicineName = medicineName;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
}
