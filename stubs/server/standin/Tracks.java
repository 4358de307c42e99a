/*
 * Stand-in server: the car's GPS points and trips, favourite trips (driveturn) and electronic fences.
 * Data file:
 *   "gisreports": [{"autoid","driveturnid","reportdate":"yyyy-MM-dd'T'HH:mm:ss","baiduLatitude","baiduLongitude",
 *                   "latitude","longitude" (raw, degrees x100; optional),"speed" (km/h)}]  GPS points the device reported;
 *   "trips": [{"autoid","driveturnid","totaloil","beginPoint","endPoint","suddenspeedup","suddenspeeddown",
 *              "suddenwheel","sign", optional "totalmil"}]  trip records; begin and end time and position come from the
 *              trip's GPS points, the mileage (km) too unless the record gives it;
 *   "driveturns": [{"userid","favoriteid","driveturnid","gisreportdate","name"}]  favourites already saved;
 *   "regions": [{"autoid","regionappid","regionname","points":"lng,lat","radius"}]  fences already saved.
 * Speed style of a point: 0 below 40 km/h, 1 below 80, 2 below 120, 3 from 120 on (low, middle, high, over speed).
 * Fence records: walking a car's points in time order, entering a fence's circle (metres from its centre) opens a
 * record at that point's time, leaving it closes the record at the first point outside.
 */
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class Tracks {
	final StandInServer server;
	/** GPS points as the data file gives them. */
	public final List<ObjectNode> points = new CopyOnWriteArrayList<ObjectNode>();
	/** Trip records. */
	public final List<ObjectNode> trips = new CopyOnWriteArrayList<ObjectNode>();
	/** Favourite trips, each {"userid","favoriteid","driveturnid","gisreportdate","name"}. */
	public final List<ObjectNode> favourites = new CopyOnWriteArrayList<ObjectNode>();
	/** Fences, each {"autoid","regionappid","regionname","points","radius", "createdate","createuser"}. */
	public final List<ObjectNode> fences = new CopyOnWriteArrayList<ObjectNode>();
	/** The car of each findRecentlyGisreport request, in order. */
	public final List<String> recentFetches = new CopyOnWriteArrayList<String>();
	private int nextId = 1;

	Tracks(StandInServer server) {
		this.server = server;
		for (JsonNode n : server.data("gisreports")) {
			points.add(((ObjectNode) n).deepCopy());
		}
		for (JsonNode n : server.data("trips")) {
			trips.add(((ObjectNode) n).deepCopy());
		}
		for (JsonNode n : server.data("driveturns")) {
			favourites.add(((ObjectNode) n).deepCopy());
		}
		for (JsonNode n : server.data("regions")) {
			fences.add(((ObjectNode) n).deepCopy());
		}
		server.on("findRecentlyGisreport", r -> {
			String car = r.query().path("automobile").path("autoid").asText();
			recentFetches.add(car);
			List<ObjectNode> all = carPoints(car);
			List<ObjectNode> ret = new ArrayList<ObjectNode>();
			if (!all.isEmpty()) {
				ret.add(gisreport(all.get(all.size() - 1)));
			}
			return StandInServer.ret(ret);
		});
		server.on("findGisreportByDateRange", r -> {
			JsonNode q = r.query();
			Date begin = date(q.path("beginDate").asText()), end = date(q.path("endDate").asText());
			List<ObjectNode> ret = new ArrayList<ObjectNode>();
			for (ObjectNode p : carPoints(q.path("autoid").asText())) {
				Date d = date(p.path("reportdate").asText());
				if (d != null && (begin == null || !d.before(begin)) && (end == null || !d.after(end))) {
					ret.add(gisreport(p));
				}
			}
			return StandInServer.ret(ret);
		});
		server.on("findGisreportAndSpeedStyle", r -> {
			JsonNode q = r.query();
			String trip = q.path("driveturnid").asText();
			List<ObjectNode> ret = new ArrayList<ObjectNode>();
			for (ObjectNode p : carPoints(q.path("automobile").path("autoid").asText())) {
				if (trip.equals(p.path("driveturnid").asText())) {
					ret.add(gisreport(p));
				}
			}
			return StandInServer.ret(ret);
		});
		server.on("findGisOilMileByDateRange", this::tripsOfRange);
		server.on("findDriveturnByOne", r -> {
			JsonNode q = r.query();
			return StandInServer.ret(findFavourite(q.path("userid").asText(), q.path("driveturnid").asText()) != null);
		});
		server.on("adddriveturn", r -> {
			JsonNode q = r.query();
			String user = q.path("userid").asText();
			if (user.isEmpty() || findFavourite(user, q.path("driveturnid").asText()) != null) {
				return StandInServer.ret(-1);
			}
			ObjectNode f = StandInServer.object();
			f.put("userid", user);
			f.put("favoriteid", "F" + (nextId++));
			f.put("driveturnid", q.path("driveturnid").asText());
			f.put("gisreportdate", q.path("gisreportdate").asText());
			f.put("name", q.path("name").asText());
			favourites.add(f);
			return StandInServer.ret(1);
		});
		server.on("findDriveturnAll", r -> StandInServer.ret(favouritesOf(r.query().path("userid").asText(), "")));
		server.on("findDriveturnLikeName", r -> {
			JsonNode q = r.query();
			return StandInServer.ret(favouritesOf(q.path("userid").asText(), q.path("name").asText()));
		});
		server.on("modifydriveturn", r -> {
			JsonNode q = r.query();
			ObjectNode f = byField(favourites, "favoriteid", q.path("favoriteid").asText());
			if (f == null) {
				return StandInServer.ret(-1);
			}
			f.put("name", q.path("name").asText());
			return StandInServer.ret(1);
		});
		server.on("deldriveturn", r -> StandInServer.ret(
				favourites.remove(byField(favourites, "favoriteid", r.query().path("favoriteid").asText())) ? 1 : -1));
		server.on("findRegionByAutoid", r -> {
			List<ObjectNode> ret = new ArrayList<ObjectNode>();
			for (ObjectNode f : fencesOf(r.query().path("autoid").asText())) {
				ObjectNode o = StandInServer.object();
				o.put("regionappid", f.path("regionappid").asText());
				o.put("regionname", f.path("regionname").asText());
				o.put("points", f.path("points").asText());
				o.put("radius", f.path("radius").asInt());
				ret.add(o);
			}
			return StandInServer.ret(ret);
		});
		server.on("addRegion", r -> {
			JsonNode q = r.query();
			if (q.path("autoid").asText().isEmpty() || q.path("points").asText().split(",").length != 2) {
				return StandInServer.ret(-1);
			}
			ObjectNode f = ((ObjectNode) q).deepCopy();
			f.put("regionappid", "R" + (nextId++));
			fences.add(f);
			return StandInServer.ret(1);
		});
		server.on("delRegion", r -> StandInServer.ret(
				fences.remove(byField(fences, "regionappid", r.query().path("regionappid").asText())) ? 1 : -1));
		server.on("findRegionByDate", r -> StandInServer.ret(fenceRecords(r.query().path("autoid").asText())));
		server.on("PrecisefindRegion", r -> {
			JsonNode q = r.query();
			String name = q.path("regionname").asText();
			Date start = date(q.path("enterregiontime").asText()), end = date(q.path("leaveregiontime").asText());
			List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> rec : fenceRecords(q.path("autoid").asText())) {
				Date enter = date((String) rec.get("enterregiontime"));
				String leave = (String) rec.get("leaveregiontime");
				Date last = leave == null ? enter : date(leave);
				if ((name.isEmpty() || name.equals(rec.get("regionname"))) && (start == null || !enter.before(start))
						&& (end == null || !last.after(end))) {
					ret.add(rec);
				}
			}
			// none found: the empty object, as the app expects
			return ret.isEmpty() ? "{}" : StandInServer.ret(ret);
		});
	}

	private Object tripsOfRange(StandInServer.Request r) throws Exception {
		JsonNode q = r.query();
		String car = q.path("autoid").asText();
		Date begin = date(q.path("beginDate").asText()), end = date(q.path("endDate").asText());
		List<ObjectNode> ret = new ArrayList<ObjectNode>();
		for (ObjectNode trip : trips) {
			if (!car.equals(trip.path("autoid").asText())) {
				continue;
			}
			List<ObjectNode> tp = new ArrayList<ObjectNode>();
			for (ObjectNode p : carPoints(car)) {
				if (trip.path("driveturnid").asText().equals(p.path("driveturnid").asText())) {
					tp.add(p);
				}
			}
			if (tp.isEmpty()) {
				continue;
			}
			ObjectNode first = tp.get(0), last = tp.get(tp.size() - 1);
			Date d = date(first.path("reportdate").asText());
			if ((begin != null && d.before(begin)) || (end != null && d.after(end))) {
				continue;
			}
			double km = 0;
			for (int i = 1; i < tp.size(); i++) {
				km += metres(lat(tp.get(i - 1)), lng(tp.get(i - 1)), lat(tp.get(i)), lng(tp.get(i))) / 1000;
			}
			ObjectNode o = StandInServer.object();
			o.put("driveturnid", trip.path("driveturnid").asText());
			o.put("beginTime", first.path("reportdate").asText());
			o.put("endTime", last.path("reportdate").asText());
			o.set("beginPosition", position(first));
			o.set("endPosition", position(last));
			o.put("totalmil", trip.has("totalmil") ? trip.get("totalmil").asDouble() : Math.round(km * 1000) / 1000.0);
			for (String key : new String[] { "totaloil", "beginPoint", "endPoint", "suddenspeedup", "suddenspeeddown",
					"suddenwheel", "sign" }) {
				if (trip.has(key)) {
					o.set(key, trip.get(key));
				}
			}
			ret.add(o);
		}
		ret.sort(Comparator.comparing(o -> o.path("beginTime").asText()));
		return StandInServer.ret(ret);
	}

	/** The enter and leave records of a car's fences, computed from its points in time order. */
	public List<Map<String, Object>> fenceRecords(String car) {
		List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
		List<ObjectNode> ps = carPoints(car);
		for (ObjectNode f : fencesOf(car)) {
			String[] c = f.path("points").asText().split(",");
			double cLng = Double.parseDouble(c[0]), cLat = Double.parseDouble(c[1]);
			Map<String, Object> open = null;
			for (ObjectNode p : ps) {
				boolean inside = metres(lat(p), lng(p), cLat, cLng) <= f.path("radius").asDouble();
				if (inside && open == null) {
					open = new LinkedHashMap<String, Object>();
					open.put("regionname", f.path("regionname").asText());
					open.put("enterregiontime", p.path("reportdate").asText());
					records.add(open);
				} else if (!inside && open != null) {
					open.put("leaveregiontime", p.path("reportdate").asText());
					open = null;
				}
			}
		}
		records.sort(Comparator.comparing(m -> (String) m.get("enterregiontime")));
		return records;
	}

	/** A car's points, oldest first. */
	public List<ObjectNode> carPoints(String car) {
		List<ObjectNode> ret = new ArrayList<ObjectNode>();
		for (ObjectNode p : points) {
			if (car.equals(p.path("autoid").asText())) {
				ret.add(p);
			}
		}
		ret.sort(Comparator.comparing(p -> p.path("reportdate").asText()));
		return ret;
	}

	private List<ObjectNode> fencesOf(String car) {
		List<ObjectNode> ret = new ArrayList<ObjectNode>();
		for (ObjectNode f : fences) {
			if (car.equals(f.path("autoid").asText())) {
				ret.add(f);
			}
		}
		return ret;
	}

	private List<ObjectNode> favouritesOf(String user, String like) {
		List<ObjectNode> ret = new ArrayList<ObjectNode>();
		for (ObjectNode f : favourites) {
			if (user.equals(f.path("userid").asText()) && f.path("name").asText().contains(like)) {
				ret.add(f);
			}
		}
		return ret;
	}

	private ObjectNode findFavourite(String user, String trip) {
		for (ObjectNode f : favourites) {
			if (user.equals(f.path("userid").asText()) && trip.equals(f.path("driveturnid").asText())) {
				return f;
			}
		}
		return null;
	}

	private static ObjectNode byField(List<ObjectNode> list, String field, String value) {
		for (ObjectNode o : list) {
			if (value.equals(o.path(field).asText())) {
				return o;
			}
		}
		return null;
	}

	/** A point as the app reads it (BGisreport), with its speed style. */
	private static ObjectNode gisreport(ObjectNode p) {
		ObjectNode o = StandInServer.object();
		ObjectNode car = o.putObject("automobile");
		car.put("autoid", p.path("autoid").asText());
		for (String key : new String[] { "driveturnid", "reportdate", "latitude", "longitude" }) {
			if (p.has(key)) {
				o.set(key, p.get(key));
			}
		}
		o.put("baiduLatitude", p.path("baiduLatitude").asDouble());
		o.put("baiduLongitude", p.path("baiduLongitude").asDouble());
		double speed = p.path("speed").asDouble();
		o.put("speedstyle", speed < 40 ? 0 : speed < 80 ? 1 : speed < 120 ? 2 : 3);
		return o;
	}

	private static ObjectNode position(ObjectNode p) {
		ObjectNode o = StandInServer.object();
		o.put("latitude", lat(p));
		o.put("longitude", lng(p));
		return o;
	}

	/** Baidu latitude, or the raw one / 100 when there is none. */
	private static double lat(JsonNode p) {
		double v = p.path("baiduLatitude").asDouble();
		return v != 0 ? v : p.path("latitude").asDouble() / 100;
	}

	private static double lng(JsonNode p) {
		double v = p.path("baiduLongitude").asDouble();
		return v != 0 ? v : p.path("longitude").asDouble() / 100;
	}

	/** Great-circle distance in metres. */
	static double metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** A date "yyyy-MM-dd'T'HH:mm:ss", or null when empty or unreadable. */
	static Date date(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
