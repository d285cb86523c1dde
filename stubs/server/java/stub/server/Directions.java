/*
 * Stand-in for the app's remote servers (here the Google directions XML API), used by the tests
 * and the start command. The route is the straight line from origin to destination, cut into
 * steps of about one kilometre (1 to 5 steps), each with an encoded polyline.
 */
package stub.server;

import static stub.server.LocalServer.el;

import stub.server.LocalServer.Params;
import stub.server.LocalServer.Reply;

/**
 * Builds a directions XML reply from the request alone; every duration assumes a fixed 50 km/h,
 * where the real service times the actual roads.
 */
final class Directions {
	private static final double EARTH = 6371000, SPEED = 50 / 3.6;

	private Directions() {
	}

	/** Great-circle distance in metres between two points in degrees. */
	static double metres(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 2 * EARTH * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	private static double[] point(String s) {
		String[] p = s == null ? new String[0] : s.split(",");
		return p.length != 2 ? null : new double[] { Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()) };
	}

	/**
	 * Only "lat,lng" pairs are read, so an address, which the real Directions API geocodes, gets
	 * INVALID_REQUEST here, and no key is required, where the real API answers REQUEST_DENIED
	 * without one.
	 */
	static Reply reply(Params q) {
		double[] a, b;
		try {
			a = point(q.last("origin"));
			b = point(q.last("destination"));
		} catch (NumberFormatException e) {
			a = null;
			b = null;
		}
		if (a == null || b == null)
			return LocalServer.xml("<DirectionsResponse>" + el("status", "INVALID_REQUEST") + "</DirectionsResponse>");
		double total = metres(a[0], a[1], b[0], b[1]);
		int steps = (int) Math.max(1, Math.min(5, Math.ceil(total / 1000)));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < steps; i++) {
			double[] s = lerp(a, b, (double) i / steps), e = lerp(a, b, (double) (i + 1) / steps);
			StringBuilder pts = new StringBuilder();
			int[] prev = { 0, 0 };
			for (int k = 0; k <= 4; k++) encode(pts, lerp(s, e, k / 4.0), prev);
			sb.append("<step>").append(el("travel_mode", "DRIVING")).append(loc("start_location", s))
					.append(loc("end_location", e)).append("<polyline>").append(el("points", pts)).append("</polyline>")
					.append(amount(total / steps)).append(el("html_instructions", i == 0 ? "Zapeljite proti cilju" : "Nadaljujte naravnost"))
					.append("</step>");
		}
		return LocalServer.xml("<DirectionsResponse>" + el("status", "OK") + "<route>" + el("summary", "Najkrajsa pot")
				+ "<leg>" + sb + amount(total) + loc("start_location", a) + loc("end_location", b) + "</leg></route></DirectionsResponse>");
	}

	private static double[] lerp(double[] a, double[] b, double t) {
		return new double[] { a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t };
	}

	private static String loc(String tag, double[] p) {
		return "<" + tag + ">" + el("lat", String.format(java.util.Locale.ROOT, "%.7f", p[0]))
				+ el("lng", String.format(java.util.Locale.ROOT, "%.7f", p[1])) + "</" + tag + ">";
	}

	private static String amount(double m) {
		long s = Math.round(m / SPEED);
		return "<duration>" + el("value", s) + el("text", Math.max(1, Math.round(s / 60.0)) + " min") + "</duration><distance>"
				+ el("value", Math.round(m)) + el("text", String.format(java.util.Locale.ROOT, "%.1f km", m / 1000)) + "</distance>";
	}

	/** Standard polyline encoding: deltas in 1e-5 degrees, zig-zag sign, 5-bit chunks plus 63. */
	private static void encode(StringBuilder sb, double[] p, int[] prev) {
		for (int i = 0; i < 2; i++) {
			int v = (int) Math.round(p[i] * 1e5), d = v - prev[i];
			prev[i] = v;
			int z = d < 0 ? ~(d << 1) : d << 1;
			while (z >= 0x20) {
				sb.append((char) ((0x20 | (z & 0x1f)) + 63));
				z >>>= 5;
			}
			sb.append((char) (z + 63));
		}
	}
}
