/*
 * Stand-in for the app's remote servers, used by the tests and the start command: offer search
 * (JSON lists, paging, distance filter, details), symptom and category XML, the pharmacy data file
 * server (country list, zip built at request time) and the pharmacies' web pages, all computed
 * from stubs/server/data/lekarne.tsv, ponudbe.tsv, simptomi.tsv and kategorije.tsv.
 */
package stub.server;

import static stub.server.LocalServer.el;
import static stub.server.LocalServer.esc;
import static stub.server.LocalServer.js;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stub.server.LocalServer.Params;
import stub.server.LocalServer.Reply;

final class Catalog {
	static final int PER_PAGE = 10;
	static final String[] DAYS = { "pon", "tor", "sre", "cet", "pet", "sob", "ned" };

	private Catalog() {
	}

	/** A row of lekarne.tsv; tip 2 = physical, 3 = online; lat/lng in degrees or "/". */
	record Pharmacy(int id, int tip, String ime, String ulica, String posta, String tel, String email, String lat, String lng,
			String dezurna, String[] hours, String opombe) {
		static Pharmacy of(String[] r) {
			return new Pharmacy(Integer.parseInt(r[0]), Integer.parseInt(r[1]), r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9],
					Arrays.copyOfRange(r, 10, 17), r[17]);
		}

		boolean located() {
			return !lat.equals("/") && !lng.equals("/");
		}

		String naslov() {
			return ulica + ", " + posta;
		}

		String web() {
			return "www.pharmacy.example/lekarna/" + id;
		}
	}

	/** A row of ponudbe.tsv. */
	record Offer(int id, String dodano, List<Integer> lekarne, String podkat, List<String> simptomi, String cena,
			String ime, String znamka, String pak, String opis, String navodila) {
		static Offer of(String[] r) {
			List<Integer> l = new ArrayList<>();
			for (String s : r[2].split(",")) l.add(Integer.valueOf(s.trim()));
			return new Offer(Integer.parseInt(r[0]), r[1], l, r[3], Arrays.asList(r[4].split(",")), r[5], r[6], r[7], r[8],
					r[9], r[10]);
		}
	}

	record Hit(Offer offer, Pharmacy pharmacy, double metres) {
	}

	static Map<Integer, Pharmacy> pharmacies() throws IOException {
		Map<Integer, Pharmacy> m = new LinkedHashMap<>();
		for (String[] r : LocalServer.tsv("lekarne.tsv")) m.put(Integer.valueOf(r[0]), Pharmacy.of(r));
		return m;
	}

	/** Latest first. */
	static List<Offer> offers() throws IOException {
		List<Offer> l = new ArrayList<>();
		for (String[] r : LocalServer.tsv("ponudbe.tsv")) l.add(Offer.of(r));
		l.sort(Comparator.comparing(Offer::dodano).thenComparing(Offer::id).reversed());
		return l;
	}

	static Reply search(String path, Params q) throws IOException {
		path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		if (path.equals("/simptomi/get") || path.equals("/kategorije/podkategorije")) {
			boolean sym = path.startsWith("/simptomi");
			String tag = sym ? "simptom" : "podkategorija";
			StringBuilder sb = new StringBuilder();
			for (String[] r : LocalServer.tsv(sym ? "simptomi.tsv" : "kategorije.tsv"))
				sb.append('<').append(tag).append('>').append(el("id", r[0])).append(el("ime", r[r.length - 1]))
						.append("</").append(tag).append('>');
			String root = sym ? "simptomi" : "podkategorije";
			return LocalServer.xml("<" + root + ">" + sb + "</" + root + ">");
		}
		if (path.startsWith("/slike/") && path.endsWith(".png"))
			return LocalServer.png(path.substring(7, path.length() - 4));
		if (path.equals("/iskanje/getPonudba")) return detail(q);
		if (path.matches("/iskanje/(zadnjeDodaneFizicne|zadnjeDodaneSpletne|run|ponudbeOdLekarne)")) {
			try {
				return list(path.substring(9), q);
			} catch (NumberFormatException e) {
				return LocalServer.json("{\"stevilo_rezultatov\":\"0\",\"limit_na_stran\":" + PER_PAGE
						+ ",\"trenutna_stran\":1,\"error\":" + js("Napacen parameter: " + e.getMessage()) + ",\"rezultati\":[]}");
			}
		}
		return LocalServer.notFound();
	}

	private static String num(Params q, String k) {
		String v = q.last(k);
		return v == null || v.isBlank() ? null : v.trim();
	}

	/**
	 * Offer list: one item per matching offer, with the pharmacy that holds it (the nearest one
	 * when lat/long are given). tip_lekarne filters the pharmacies (default by path); the radius
	 * (metres) applies to pharmacies with coordinates, online ones have none and always pass.
	 */
	private static Reply list(String kind, Params q) throws IOException {
		Map<Integer, Pharmacy> ph = pharmacies();
		String t = num(q, "tip_lekarne");
		int tip = t != null ? Integer.parseInt(t) : kind.endsWith("Fizicne") ? 2 : kind.endsWith("Spletne") ? 3 : 0;
		Integer only = null;
		if (kind.equals("ponudbeOdLekarne")) {
			List<String> p = q.all("p[]");
			only = Integer.valueOf(p.isEmpty() ? "" : p.get(p.size() - 1).trim());
		}
		boolean run = kind.equals("run");
		String lat = num(q, "lat"), lng = num(q, "long"), rad = num(q, "radius");
		double[] from = run && lat != null && lng != null ? new double[] { Double.parseDouble(lat), Double.parseDouble(lng) } : null;
		double radius = run && rad != null ? Double.parseDouble(rad) : Double.POSITIVE_INFINITY;
		String text = run && q.last("query") != null ? q.last("query").toLowerCase().trim() : "";
		List<String> cats = run ? q.all("id_podkategorija[]") : List.of(), syms = run ? q.all("simptomi[]") : List.of();

		List<Hit> hits = new ArrayList<>();
		for (Offer o : offers()) {
			if (!cats.isEmpty() && !cats.contains(o.podkat())) continue;
			if (!syms.isEmpty() && Collections.disjoint(syms, o.simptomi())) continue;
			String hay = (o.ime() + " " + o.znamka()).toLowerCase();
			if (!text.isEmpty() && !Arrays.stream(text.split("\\s+")).allMatch(hay::contains)) continue;
			Pharmacy best = null;
			double bestD = Double.NaN;
			for (int id : o.lekarne()) {
				Pharmacy p = ph.get(id);
				if (p == null || (only != null && id != only) || (tip != 0 && p.tip() != tip)) continue;
				double d = from != null && p.located() ? Directions.metres(Math.toDegrees(from[0]), Math.toDegrees(from[1]),
						Double.parseDouble(p.lat()), Double.parseDouble(p.lng())) : Double.NaN;
				if (d > radius) continue;
				if (best == null || (!Double.isNaN(d) && (Double.isNaN(bestD) || d < bestD))) {
					best = p;
					bestD = d;
				}
			}
			if (best != null) hits.add(new Hit(o, best, bestD));
		}
		if (from != null) hits.sort(Comparator.comparingDouble(h -> Double.isNaN(h.metres()) ? Double.MAX_VALUE : h.metres()));

		String pg = num(q, "page");
		int page = Math.max(1, pg == null ? 1 : Integer.parseInt(pg));
		StringBuilder sb = new StringBuilder();
		for (int i = (page - 1) * PER_PAGE; i < Math.min(hits.size(), page * PER_PAGE); i++) {
			Hit h = hits.get(i);
			sb.append(sb.length() == 0 ? "{" : ",{").append("\"id_ponudba\":").append(js("" + h.offer().id()))
					.append(",\"id_lekarna\":").append(js("" + h.pharmacy().id()));
			if (!Double.isNaN(h.metres())) sb.append(",\"razdalja\":").append(Math.round(h.metres()));
			sb.append(fields(h.offer())).append('}');
		}
		return LocalServer.json("{\"stevilo_rezultatov\":" + js("" + hits.size()) + ",\"limit_na_stran\":" + PER_PAGE
				+ ",\"trenutna_stran\":" + page + ",\"error\":0,\"rezultati\":[" + sb + "]}");
	}

	/** Keys shared by list items and details (each preceded by a comma). */
	private static String fields(Offer o) throws IOException {
		String[] cat = LocalServer.tsv("kategorije.tsv").stream().filter(r -> r[0].equals(o.podkat())).findFirst()
				.orElse(new String[] { o.podkat(), "", "" });
		String[][] kv = { { "ime_izdelka", o.ime() }, { "blagovna_znamka", o.znamka() }, { "pakiranje", o.pak() },
				{ "cena", o.cena() }, { "slika", "http://search.pharmacy.example/slike/izdelek" + o.podkat() + ".png" },
				{ "url", "http://www.pharmacy.example/ponudba/" + o.id() }, { "celoten_opis", o.opis() },
				{ "navodila", o.navodila() }, { "id_kategorije", cat[1] }, { "ime_podkategorije", cat[2] },
				{ "id_simptoma", o.simptomi().get(0) } };
		StringBuilder sb = new StringBuilder();
		for (String[] p : kv) sb.append(',').append(js(p[0])).append(':').append(js(p[1]));
		return sb.append(",\"simptomi\":").append(arr(o.simptomi())).toString();
	}

	private static String arr(List<?> l) {
		StringBuilder sb = new StringBuilder("[");
		for (Object o : l) sb.append(sb.length() > 1 ? "," : "").append(js(String.valueOf(o)));
		return sb.append(']').toString();
	}

	private static Offer find(String id) throws IOException {
		for (Offer o : offers()) if (String.valueOf(o.id()).equals(id == null ? null : id.trim())) return o;
		return null;
	}

	/** getPonudba?p[]=id: one offer with all its pharmacies (lekarne) and symptom ids. */
	private static Reply detail(Params q) throws IOException {
		Offer o = find(q.last("p[]"));
		if (o == null) return LocalServer.Reply.text(404, "application/json", "{\"error\":\"Ponudba ne obstaja\"}");
		return LocalServer.json("{\"id_ponudba\":" + js("" + o.id()) + ",\"lekarne\":" + arr(o.lekarne()) + fields(o) + "}");
	}

	/** Country list and the pharmacy zip (one entry, lekarne.xml, built now from lekarne.tsv). */
	static Reply fileServer(String path) throws IOException {
		FileTime stamp = Files.getLastModifiedTime(LocalServer.DATA.resolve("lekarne.tsv"));
		if (path.equals("/GetFile/seznam_drzav.xml"))
			return LocalServer.xml("<seznam_drzav><drzava>" + el("id", 1) + el("ime", "Slovenija")
					+ el("zadnja_sprememba", stamp.toMillis())
					+ el("lekarne_xml", "http://fileserver.pharmacy-data.example/GetFile/lekarne.zip")
					+ el("spletna_lekarna_url", "http://www.pharmacy.example/?velledor=1") + "</drzava></seznam_drzav>");
		if (!path.equals("/GetFile/lekarne.zip")) return LocalServer.notFound();
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<lekarne>\n");
		for (Pharmacy p : pharmacies().values()) {
			sb.append("<lekarna>").append(el("id", p.id())).append(el("ime", p.ime())).append(el("ulica", p.ulica()))
					.append(el("posta", p.posta())).append(el("strTelefon", p.tel())).append(el("spletnaStran", p.web()))
					.append(el("email", p.email())).append(el("zSirina", p.lat())).append(el("zDolzina", p.lng()))
					.append(el("dezurna", p.dezurna()));
			for (int i = 0; i < 7; i++) sb.append(el(DAYS[i], p.hours()[i]));
			sb.append(el("opombe", p.opombe())).append(el("celi_naslov", p.naslov())).append("</lekarna>\n");
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			ZipEntry e = new ZipEntry("lekarne.xml");
			e.setLastModifiedTime(stamp);
			zip.putNextEntry(e);
			zip.write(sb.append("</lekarne>\n").toString().getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return new Reply(200, "application/zip", bytes.toByteArray());
	}

	/** www.pharmacy.example: the online pharmacy (/), an offer (/ponudba/id), a pharmacy (/lekarna/id). */
	static Reply webPage(String path) throws IOException {
		Map<Integer, Pharmacy> ph = pharmacies();
		StringBuilder sb = new StringBuilder("<ul>");
		if (path.equals("/")) {
			for (Offer o : offers())
				if (o.lekarne().stream().anyMatch(id -> ph.containsKey(id) && ph.get(id).tip() == 3)) sb.append(offerLi(o));
			return LocalServer.html("Spletna lekarna", sb + "</ul>");
		}
		if (path.matches("/ponudba/\\d+")) {
			Offer o = find(path.substring(9));
			if (o == null) return LocalServer.notFound();
			for (int id : o.lekarne())
				if (ph.containsKey(id)) sb.append("<li><a href=\"/lekarna/" + id + "\">" + esc(ph.get(id).ime()) + "</a>, "
						+ esc(ph.get(id).naslov()) + "</li>");
			return LocalServer.html(o.ime(), "<p>" + esc(o.znamka() + ", " + o.pak() + ", " + o.cena() + " EUR") + "</p><p>"
					+ esc(o.opis()) + "</p><p>" + esc(o.navodila()) + "</p><h2>Lekarne</h2>" + sb + "</ul>");
		}
		if (path.matches("/lekarna/\\d+") && ph.containsKey(Integer.valueOf(path.substring(9)))) {
			Pharmacy p = ph.get(Integer.valueOf(path.substring(9)));
			StringBuilder hours = new StringBuilder("<table>");
			for (int i = 0; i < 7; i++) hours.append("<tr><td>" + DAYS[i] + "</td><td>" + esc(p.hours()[i]) + "</td></tr>");
			for (Offer o : offers()) if (o.lekarne().contains(p.id())) sb.append(offerLi(o));
			return LocalServer.html(p.ime(), "<p>" + esc(p.naslov() + ", tel. " + p.tel() + ", " + p.email()) + "</p>" + hours
					+ "</table><p>" + esc(p.opombe()) + "</p><h2>Ponudbe</h2>" + sb + "</ul>");
		}
		return LocalServer.notFound();
	}

	private static String offerLi(Offer o) {
		return "<li><a href=\"/ponudba/" + o.id() + "\">" + esc(o.ime()) + "</a> " + esc(o.pak() + ", " + o.cena() + " EUR") + "</li>";
	}
}
