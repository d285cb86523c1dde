/*
 * Receives integer status codes from PharmacySync: 0 for cancel or failure, 1 after saving, 2
 * after country info is read.
 */
package velleDor.namespace.storage;

public interface ProgressListener {

	void onProgress(int status);
}
