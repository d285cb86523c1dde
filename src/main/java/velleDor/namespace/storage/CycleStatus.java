/*
 * Day states that the calendar DAO stores as integer codes; NIC means none.
 */
package velleDor.namespace.storage;

public enum CycleStatus {
	NAPOVED_MENSTRUACIJE,MENSTRUACIJA,PLODNI_DNEVI,NIC,ZADNJI_DAN_MENSTRUACIJE;
}
