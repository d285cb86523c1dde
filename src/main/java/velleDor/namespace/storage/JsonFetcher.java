/*
 * Reads the whole response line by line into one string and passes it to JSONObject. Any network,
 * decoding or parse failure is printed and turned into null, including a body that is a JSON
 * array.
 */
package velleDor.namespace.storage;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

/**
 * GETs a URL and parses its body as a JSON object. Runs on the caller's thread.
 */
public class JsonFetcher {

	/**
	 * @return the parsed object, or null when the download or the parse fails
	 */
	public JSONObject fetchJson(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				StringBuilder total = new StringBuilder();
				String line;
				while ((line = r.readLine()) != null) {
					// readLine strips line endings, and the appended newline keeps tokens on
					// separate lines apart.
					total.append(line).append('\n');
				}
				return new JSONObject(total.toString());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
