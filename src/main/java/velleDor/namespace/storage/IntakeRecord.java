package velleDor.namespace.storage;

/**
 * One seznam_vzetih row as read by IntakeDatabase.getIntakes. Fields start null until the setters
 * fill them.
 */
public class IntakeRecord {

	private int id;
	private String medicine;
	private String dose;
	private String extra;
	private String time;
	public IntakeRecord(IntakeDatabase db){
		
		this.owner=db;
		medicine=null;
		dose=null;
		extra=null;
		time=null;

	}
	
	final IntakeDatabase owner;
	
	public void setId(int id) {
		this.id = id;
	}
	public String getMedicine() {
		return medicine;
	}
	public void setMedicine(String medicine) {
		this.medicine = medicine;
	}
	public String getDose() {
		return dose;
	}
	public void setDose(String dose) {
		this.dose = dose;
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
