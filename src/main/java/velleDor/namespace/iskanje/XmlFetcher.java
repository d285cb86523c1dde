/*
 * Network and DOM helpers meant to be used in turn: fetchXml returns the raw body, parseXml turns
 * that text into a Document, and getValue reads element text from it. fetchXml and parseXml both
 * swallow their failures, so a failed download ends as an empty Document whose getDocumentElement
 * is null.
 */
package velleDor.namespace.iskanje;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * GETs XML from a server and reads it as a DOM document. Runs on the caller's thread.
 */
public class XmlFetcher {

	/**
	 * @return the body as UTF-8 text, or null when the download fails
	 */
	public String fetchXml(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				// Decoding the whole byte buffer at once keeps intact any multi-byte UTF-8
				// character that is split across two 4096-byte reads.
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return the parsed document; an empty one when the text is missing or not XML
	 */
	public Document parseXml(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			} catch (Exception e) {
				e.printStackTrace();
				// A null string also ends here, because StringReader throws on null inside this
				// try.
				return factory.newDocumentBuilder().newDocument();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the text of the first element named tag under parent, or "" when there is none
	 */
	public String getValue(Element parent, String tag) {
		// The search covers all descendants, not only direct children: for a > b > c holding x,
		// getValue(a, "c") returns "x".
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
	}
}
