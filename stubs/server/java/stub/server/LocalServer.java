/*
 * Stand-in for the app's remote servers (banners, offer search, pharmacy data, directions,
 * bio-weather, web pages), used by the tests and the start command. It listens on 127.0.0.1:80;
 * the JVM maps the app's host names to it with -Djdk.net.hosts.file=stubs/server/hosts.
 * Every answer is computed from the request and the files in stubs/server/data.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class LocalServer {
	static final Path DATA = Path.of(System.getProperty("stub.server.data", "stubs/server/data"));
	private static final String RUNNING = "stub.server.running";

	private LocalServer() {
	}

	/** Starts the server once per JVM (also across Robolectric sandboxes); later calls do nothing. */
	public static synchronized void start() {
		if (System.getProperty(RUNNING) != null) return;
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 50);
			server.createContext("/", LocalServer::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			// The dispatcher thread takes its daemon flag from the thread that starts it.
			Thread starter = new Thread(server::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
		} catch (BindException e) {
			System.err.println("stub.server: 127.0.0.1:80 is taken, assuming a stand-in already runs there");
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException("stub.server could not start", e);
		}
		System.setProperty(RUNNING, "1");
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("stub.server: listening on 127.0.0.1:80");
		Thread.currentThread().join();
	}

	/** A reply: status, content type and body. */
	record Reply(int code, String type, byte[] body) {
		static Reply text(int code, String type, String s) {
			return new Reply(code, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
		}
	}

	static Reply xml(String body) {
		return Reply.text(200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
	}

	static Reply json(String body) {
		return Reply.text(200, "application/json", body);
	}

	static Reply html(String title, String body) {
		return Reply.text(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
				+ "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
	}

	static Reply notFound() {
		return Reply.text(404, "text/plain", "404 Not Found");
	}

	/** A file under data/img, names limited to letters and digits. */
	static Reply png(String name) throws IOException {
		Path p = DATA.resolve("img").resolve(name + ".png");
		if (!name.matches("[a-z0-9]+") || !Files.isRegularFile(p)) return notFound();
		return new Reply(200, "image/png", Files.readAllBytes(p));
	}

	/** Request parameters in order; repeated keys keep all values. */
	static final class Params {
		final Map<String, List<String>> map = new LinkedHashMap<>();

		Params(String raw) {
			if (raw == null) return;
			for (String part : raw.split("&")) {
				if (part.isEmpty()) continue;
				int eq = part.indexOf('=');
				String k = dec(eq < 0 ? part : part.substring(0, eq)), v = eq < 0 ? "" : dec(part.substring(eq + 1));
				map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
			}
		}

		private static String dec(String s) {
			try {
				return URLDecoder.decode(s, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return s;
			}
		}

		List<String> all(String k) {
			return map.getOrDefault(k, List.of());
		}

		/** The last value of k, or null. */
		String last(String k) {
			List<String> l = all(k);
			return l.isEmpty() ? null : l.get(l.size() - 1);
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase().replaceFirst(":\\d+$", "");
			String query = ex.getRequestURI().getRawQuery();
			if ("POST".equals(ex.getRequestMethod())) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				query = query == null ? body : query + "&" + body;
			}
			r = route(host, ex.getRequestURI().getRawPath(), new Params(query));
		} catch (Exception e) {
			r = Reply.text(500, "text/plain", "500 " + e);
		}
		ex.getResponseHeaders().set("Content-Type", r.type());
		ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(r.body());
		}
	}

	static Reply route(String host, String path, Params q) throws IOException {
		switch (host) {
		case "promocija.healthapp.example", "banners.example", "promo.example":
			return banner(host, path);
		case "search.pharmacy.example", "search.example", "iskanje.healthapp.example":
			return Catalog.search(path, q);
		case "fileserver.pharmacy-data.example":
			return Catalog.fileServer(path);
		case "www.pharmacy.example":
			return Catalog.webPage(path);
		case "maps.googleapis.com":
			// Only the XML form of the directions call is served; the real API's JSON path,
			// /maps/api/directions/json, gets this stub's plain-text 404.
			return path.equals("/maps/api/directions/xml") ? Directions.reply(q) : notFound();
		case "bioweather.example":
			return weather(path);
		default:
			return notFound();
		}
	}

	/** Banner JSON, its image and its page; each banner belongs to one host (data/bannerji.tsv). */
	private static Reply banner(String host, String path) throws IOException {
		for (String[] b : tsv("bannerji.tsv")) {
			if (!b[1].equals(host)) continue;
			String base = "http://" + host + "/mobile/";
			if (path.equals("/mobile/index/" + b[0]))
				return json("{\"status\":\"1\",\"banner\":[{\"slika\":" + js(base + "slike/" + b[0] + ".png")
						+ ",\"url\":" + js(base + "stran/" + b[0] + ".html") + "}]}");
			if (path.equals("/mobile/slike/" + b[0] + ".png")) return png(b[0]);
			if (path.equals("/mobile/stran/" + b[0] + ".html")) return html(b[2], "<p>" + esc(b[3]) + "</p>");
		}
		return notFound();
	}

	/** Bio-weather for today: row (day of year mod rows) of data/vreme.tsv. */
	private static Reply weather(String path) throws IOException {
		List<String[]> rows = tsv("vreme.tsv");
		LocalDate today = LocalDate.now();
		String[] r = rows.get(today.getDayOfYear() % rows.size());
		StringBuilder sb = new StringBuilder();
		if (path.equals("/napoved")) {
			String[] tags = { "napoved_vpliva_vremena_na_pocutje", "napoved_uv_indeksa", "napoved_koncentracije_cvetnega_prahu_v_zraku" };
			for (int i = 0; i < 3; i++) sb.append(el(tags[i], r[i]));
			return xml("<bio_napoved>" + el("datum", today.toString()) + sb + "</bio_napoved>");
		}
		if (path.equals("/biograf")) {
			String[] tags = { "glavobol", "krvni_obtok", "visok_krvni_pritisk", "nizek_krvni_pritisk", "prebava", "revma", "dihalne_poti" };
			for (int i = 0; i < 7; i++)
				sb.append(el(tags[i], "" + Math.max(0, Math.min(5, Integer.parseInt(r[3 + i].trim())))));
			return xml("<biograf>" + el("datum", today.toString()) + sb + "</biograf>");
		}
		return notFound();
	}

	/** Rows of a tab-separated data file, without blank and '#' lines. */
	static List<String[]> tsv(String name) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(DATA.resolve(name), StandardCharsets.UTF_8))
			if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split("\t", -1));
		return rows;
	}

	static String el(String tag, Object v) {
		return "<" + tag + ">" + esc(String.valueOf(v)) + "</" + tag + ">";
	}

	/** XML/HTML text; non-ASCII as character references, so the reply is plain ASCII. */
	static String esc(String s) {
		StringBuilder sb = new StringBuilder();
		s.codePoints().forEach(c -> {
			if (c == '&') sb.append("&amp;");
			else if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else if (c == '"') sb.append("&quot;");
			else if (c > 126) sb.append("&#").append(c).append(';');
			else sb.appendCodePoint(c);
		});
		return sb.toString();
	}

	/** A JSON string literal; non-ASCII as \\u escapes. */
	static String js(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c < 32 || c > 126) sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.append('"').toString();
	}
}
