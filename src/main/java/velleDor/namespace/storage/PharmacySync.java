/*
 * Refreshes the local pharmacy database from a remote XML feed. fetchCountryInfo learns the feed
 * address and its change stamp, and showDownloadPrompt asks the user. DownloadTask fetches the
 * zip, startSaving runs extraction and parsing on an UpdateThread, and small Runnables post dialog
 * changes back to the UI thread. The feed address, the success flag and the single progressDialog
 * field are shared between these steps. The listener gets status 2 when country info is read, 1
 * after a successful parse, and 0 on cancel or failure.
 */
package velleDor.namespace.storage;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import velleDor.namespace.R;
import velleDor.namespace.core.Pharmacy;
import velleDor.namespace.core.Settings;
import velleDor.namespace.core.SettingsEditor;
import velleDor.namespace.dialogs.ConfirmDialog;
import velleDor.namespace.dialogs.ProgressMessageDialog;
import velleDor.namespace.iskanje.XmlFetcher;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PharmacySync {

	private static String countriesUrl = "http://fileserver.pharmacy-data.example/GetFile/seznam_drzav.xml";

	private ProgressListener progressListener;

	Activity activity;

	/**
	 * This path equals dataDirPath plus data.zip, which is where DownloadTask writes the archive.
	 */
	private String zipPath = Environment.getExternalStorageDirectory()
			.getPath() + "/Android/data/velleDor.namespace/files/data.zip";
	
	String dataDirPath = Environment.getExternalStorageDirectory().getPath()
			+ "/Android/data/velleDor.namespace/files/";

	/**
	 * DownloadTask sets this on its background thread, and extractAndParse reads it later on the
	 * UpdateThread.
	 */
	boolean downloadSucceeded = false;

	/**
	 * The download phase and the saving phase share this field, and it is null after
	 * hideDownloadDialog, so anything that uses it must come after a show method.
	 */
	ProgressMessageDialog progressDialog;

	/**
	 * This stays null until fetchCountryInfo succeeds; until then showDownloadPrompt does nothing
	 * and isUpdateAvailable returns false.
	 */
	String pharmacyXmlUrl = null;

	/**
	 * This stamp goes into settings only after a full successful parse, so a failed import leaves
	 * the previous stamp stored.
	 */
	private long lastModified = 0;

	public PharmacySync(Activity activity) {
		super();
		this.activity = activity;

	}

	/**
	 * Does nothing when no listener is set, and it runs on the calling thread, which for status 1
	 * is the UpdateThread.
	 */
	void reportProgress(int status) {
		if (progressListener != null) {

			progressListener.onProgress(status);
		}

	}

	/**
	 * Parses the extracted XML, replaces every stored pharmacy with the parsed ones and records
	 * the import in settings; an open or parse failure is rethrown so extractAndParse can report
	 * it.
	 */
	private void parsePharmacies(String filePath) throws Exception {
		Document xmlDoc = null;
		File file = new File(filePath);
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {

			e.printStackTrace();
			throw e;
		}

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// not every parser supports these features
		}

		try {

			DocumentBuilder builder = factory.newDocumentBuilder();
			xmlDoc = builder.parse(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		// The old rows are deleted before any new row is inserted.
		PharmacyStore pharmacyStore = new PharmacyStore(activity);
		pharmacyStore.open();
		pharmacyStore.deleteAll();

		NodeList nodeList = xmlDoc.getElementsByTagName("lekarna");
		Vector pharmacyList = new Vector();

		int nList = nodeList.getLength();
		for (int i = 0; i < nodeList.getLength(); i++) {

			Node pharmacyNode = nodeList.item(i);					
			
			NodeList nodeChildlist = pharmacyNode.getChildNodes();

			Pharmacy pharmacy = new Pharmacy();
			// An exception on any child node marks this pharmacy as failed; it is skipped, but the
			// rest of the pharmacies are still parsed.
			boolean failed = false;
			for (int j = 0; j < nodeChildlist.getLength(); j++) {

				try {
					Node currentNode = nodeChildlist.item(j);					
					
					// Children are matched by element name only, so any other node, such as a
					// whitespace text node, is ignored.
					if (currentNode.getNodeName().equals("ime")) {
						pharmacy.setName(nodeChildlist.item(j)					
								.getTextContent());
					} else if (currentNode.getNodeName().equals("ulica")) {
						pharmacy.setAddress(nodeChildlist.item(j)					
								.getTextContent());
					} else if (currentNode.getNodeName().equals("posta")) {
						pharmacy.setPhone(nodeChildlist.item(j)					
								.getTextContent());
					} else if (currentNode.getNodeName().equals("strTelefon")) {
						pharmacy.setWebsite(nodeChildlist.item(j)					
								.getTextContent());
					} else if (currentNode.getNodeName().equals("spletnaStran")) {
						pharmacy.setOpeningHours(nodeChildlist.item(j)					
								.getTextContent());
					} else if (currentNode.getNodeName().equals("email")) {
						pharmacy.setFax(nodeChildlist.item(j)					
								.getTextContent());
					} else if (currentNode.getNodeName().equals("zSirina")) {
						pharmacy.setLatitudeText(currentNode.getTextContent());

					} else if (currentNode.getNodeName().equals("zDolzina")) {
						pharmacy.setLongitudeText(currentNode.getTextContent());
					} else if (currentNode.getNodeName().equals("dezurna")) {
						pharmacy.setOpenText(currentNode.getTextContent());
					}

					else if (currentNode.getNodeName().equals("id")) {
						pharmacy.setRankText(currentNode.getTextContent());
					}

					else if (currentNode.getNodeName().equals("pon")) {
						pharmacy.setDistrict(currentNode.getTextContent());
					}

					else if (currentNode.getNodeName().equals("tor")) {
						pharmacy.setCity(currentNode.getTextContent());
					}

					else if (currentNode.getNodeName().equals("sre")) {
						pharmacy.setPostcode(currentNode.getTextContent());
					}

					else if (currentNode.getNodeName().equals("cet")) {
						pharmacy.setRegion(currentNode.getTextContent());
					}

					else if (currentNode.getNodeName().equals("pet")) {
						pharmacy.setCountry(currentNode.getTextContent());
					}

					else if (currentNode.getNodeName().equals("sob")) {
						pharmacy.setEmail(currentNode.getTextContent());
					}

					else if (currentNode.getNodeName().equals("ned")) {
						pharmacy.setMobile(currentNode.getTextContent());
					} else if (currentNode.getNodeName().equals("opombe")) {
						pharmacy.setDescription(currentNode.getTextContent());
					} else if (currentNode.getNodeName().equals("celi_naslov")) {
						pharmacy.setExtra(currentNode.getTextContent());
					}

				} catch (Exception ex) {

					failed = true;
				}

			} // for

			if (!failed) // lekarna je v redu
			{
				Pharmacy p = new Pharmacy(pharmacy); 		
				pharmacyList.add(p);
			}

			// The percent is based on the zero-based index, so 4 pharmacies post 0, 25, 50 and 75
			// and this loop never posts 100; it goes through runOnUiThread because this code runs
			// on the UpdateThread.
			double percentd = (((double)i)/((double)nList))*100.0; // stevec|vsi
			int percent = (int)percentd;
			activity.runOnUiThread(new ProgressUpdateRunnable(this,percent));

		} // for

		pharmacyStore.insertAll(pharmacyList);
		pharmacyStore.close();  

		// These settings are written only after all rows are inserted, so hasLocalData and
		// isUpdateAvailable reflect the last completed import.
		new SettingsEditor(activity).setMapDownloaded();  
		new SettingsEditor(activity).setLastChange(lastModified);

		reportProgress(1);

	}

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	/**
	 * True only when the feed address is known and the stored stamp is older than the fetched one;
	 * for example, stored 100 and fetched 120 gives true.
	 */
	public boolean isUpdateAvailable() {
		if (pharmacyXmlUrl != null) {

			Settings  settings = new Settings(activity);
			long modified = settings.getLastChange();

			if (modified < lastModified) {
				return true;
			}

		}

		return false;
	}

	/**
	 * Turns any exception from fetchCountryInfo into status 0 instead of letting it propagate.
	 */
	public void updateCountryInfo() {

		try {
			fetchCountryInfo();
		} catch (Exception e) {
			e.printStackTrace();
			reportProgress(0);
		}

	}

	public boolean hasLocalData() {

		return new Settings(activity).isMapDownloaded();

	}

	public void showDownloadPrompt() {
		if (pharmacyXmlUrl != null) {
			final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
			confirmDialog.setTitle(activity
					.getString(R.string.strPrenesiZemljevid));
			confirmDialog.setMessage(activity
					.getString(R.string.strPrenesiZemljevidOpis));

			confirmDialog.setCancelable(false);

			confirmDialog.setPositiveButton(activity.getString(R.string.DA),
					new DownloadConfirmListener(this, confirmDialog));

			confirmDialog.setNegativeButton(activity.getString(R.string.NE),
					new DownloadCancelListener(this, confirmDialog));

			confirmDialog.show();

		}
	}

	protected void showDownloadDialog() {
		progressDialog = new ProgressMessageDialog(activity);
		progressDialog.setMessage(activity
				.getString(R.string.strPrenosDatoteke));
		progressDialog.setCancelable(false);

		progressDialog.show();

	}

	/**
	 * Calls must alternate with a show method, because the field is null once this returns.
	 */
	protected void hideDownloadDialog() {
		progressDialog.dismiss();
		progressDialog = null;

	}

	protected void showSavingDialog() {
		progressDialog = new ProgressMessageDialog(activity);
		progressDialog.setMessage(activity
				.getString(R.string.strShranjevanjePodatkov));
		progressDialog.setCancelable(false);

		progressDialog.show();

	}

	/**
	 * Called from DownloadTask on the UI thread; the saving dialog is shown first so
	 * ProgressUpdateRunnable has a dialog to update, and then the work moves off the UI thread.
	 */
	public void startSaving() {

		showSavingDialog();

		UpdateThread updateThread = new UpdateThread(this);
		updateThread.start();

	}

	/**
	 * Runs on the UpdateThread. Extraction happens before the download flag is checked, and each
	 * outcome posts its own Runnable: dismiss after parsing, an error toast when the download
	 * failed, and failure handling when anything throws.
	 */
	protected void extractAndParse() {
		try {
			ZipExtractor extractor = new ZipExtractor(zipPath, dataDirPath);

			extractor.extract();

			if (downloadSucceeded) {
				parsePharmacies(extractor.getExtractedPath());

				activity.runOnUiThread(new DismissProgressRunnable(this));
			} else {
				activity.runOnUiThread(new ShowErrorRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new FailureRunnable(this));
		}
	}

	

	/**
	 * Reads only the first drzava element. A non-numeric zadnja_sprememba makes Long.parseLong
	 * throw, and status 2 is reported only after all three values are read.
	 */
	public void fetchCountryInfo() {
		XmlFetcher xmlFetcher = new XmlFetcher();

		String xmlData = xmlFetcher.fetchXml(countriesUrl);

		Document doc = xmlFetcher.parseXml(xmlData);

		doc.normalize();

		Element firstElement = (Element) doc.getElementsByTagName("drzava")
				.item(0);

		lastModified = Long.parseLong(xmlFetcher.getValue(firstElement,
				"zadnja_sprememba"));

		pharmacyXmlUrl = xmlFetcher.getValue(firstElement, "lekarne_xml");
		new SettingsEditor(activity)
				.setUrl(xmlFetcher.getValue(firstElement, "spletna_lekarna_url"));

		reportProgress(2);

	}

}
