/*
 * Downloads the archive at the given address into data.zip in the owner's data directory on a
 * background thread and shows byte progress in the owner's dialog. When it finishes it hands over
 * to startSaving. The result is kept in the owner's downloadSucceeded flag, since doInBackground
 * always returns null.
 */
package velleDor.namespace.storage;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import velleDor.namespace.R;

class DownloadTask extends AsyncTask<String, String, String> {
	final PharmacySync owner;

	DownloadTask(final PharmacySync owner) {
		super();
		this.owner = owner;
	}

	protected String downloadFile(String... path) {
		int count;
		InputStream input = null;
		OutputStream output = null;

		try {
			URL url = new URL(path[0]);

			URLConnection conection = url.openConnection();
			conection.connect();

			int lenghtOfFile = conection.getContentLength();
			Log.i("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

			// This path is the same file as the owner's zipPath, which the extractor later reads,
			// so the two names must stay in step.
			File file = new File(owner.dataDirPath, "data.zip");
			file.getParentFile().mkdirs();

			input = new BufferedInputStream(url.openStream());
			output = new FileOutputStream(file);

			byte data[] = new byte[1024]; 

			long total = 0;

			while ((count = input.read(data)) != -1) {
				total += count;

				// Percent is bytes so far over the reported length, and total is a long so
				// total*100 cannot overflow; for example, 512000 of 1024000 bytes gives 50.
				publishProgress("" + (int) ((total * 100) / lenghtOfFile));

				output.write(data, 0, count);
			}

			// flushing output
			output.flush();

			// closing streams
			output.close();
			input.close();

			owner.downloadSucceeded = true;

		} catch (FileNotFoundException e) {

			Log.e("error", e.toString());
			owner.downloadSucceeded = false;            
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
			owner.downloadSucceeded = false;

		} finally {
			// The exception paths skip the closes in the try block, so the streams are closed
			// again here.
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Runs on the UI thread whether or not the download succeeded; extractAndParse later checks
	 * downloadSucceeded to choose between parsing and the error toast.
	 */
	protected void onDownloadComplete(String downloadedFile) {

		owner.progressDialog.setTitle(owner.activity
				.getString(R.string.strShranjevanjePodatkov));

		owner.progressDialog.setProgress(100);

		owner.hideDownloadDialog();
		owner.startSaving();

	}

	protected void onDownloadProgress(String... values) {
		Log.d("ANDRO_ASYNC", values[0]);

		owner.progressDialog.setProgress(Integer.parseInt(values[0]));

	}

	@Override
	protected String doInBackground(String... path) {

		return downloadFile(path);

	}

	@Override
	protected void onPostExecute(String downloadedFile) {
		onDownloadComplete(downloadedFile);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.showDownloadDialog();
	}

	@Override
	protected void onProgressUpdate(String... progress) {
		onDownloadProgress(progress);
	}

}
