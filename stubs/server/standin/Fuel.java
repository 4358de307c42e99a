/*
 * Stand-in server: refuel records (stored per car), fuel statistics, speed bands, driving behaviour,
 * ranking and gas stations.
 * Data file:
 *   "refuels": [{"autoid","addDate":"yyyy-MM-dd'T'HH:mm:ss","totalPrice","price","oiltype","comments"}]
 *       refuels stored at start (litres = totalPrice / price, as for added ones);
 *   "trips" and "gisreports" (see Tracks): the device-reported trips (totaloil, totalmil, suddenspeedup,
 *       suddenspeeddown, suddenwheel) and their GPS points (reportdate, speed). A trip's date is its first
 *       point's; each stretch between two points counts, with the speed of its first point, as idle
 *       (0 km/h), low (below 40), middle (below 80), high (below 120) or over speed; idling burns
 *       0.8 L/h, the rest of the trip's fuel is shared by distance; times are in hours;
 *   "cars": [{"autoid","autonumber"}] plates for the ranking (the section the car stand-in reads);
 *   "gasstations": [{"cityid","gasstationname","latitude","longitude"}].
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class Fuel {
	static final String[] BANDS = { "over", "high", "mid", "low" };
	static final String[] BAND_NAMES = { "overspeed", "highspeed", "midspeed", "lowspeed" };

	final StandInServer server;
	/** Refuel records in the order added; each the object the app reads as BAddoil, plus "autoid". */
	public final List<ObjectNode> refuels = new ArrayList<ObjectNode>();
	private int nextId = 1;

	Fuel(StandInServer server) {
		this.server = server;
		for (JsonNode r : server.data("refuels")) {
			store((ObjectNode) r.deepCopy(), r.path("autoid").asText());
		}
		server.on("addAddOil", this::addOil);
		server.on("updateAddOil", this::updateOil);
		server.on("statisticssAddoil", r -> StandInServer.ret(monthRefuels(r.query())));
		server.on("statisticsAddoil", r -> StandInServer.ret(perDay(monthRefuels(r.query()), "addDate", "totalDate",
				"daysumoilnumber", "oilnumber", "totalPriceByDate", "totalPrice")));
		server.on("statisticsObdstat", this::obdstat);
		server.on("findHighMidLowByMonthOil", r -> {
			JsonNode q = r.query();
			return StandInServer.ret(bands(trips(q.path("automobile").path("autoid").asText(), month(q.path("statdate")), null)));
		});
		server.on("findHighMidLowByAllOil", r -> StandInServer.ret(bands(trips(r.query().path("automobile").path("autoid").asText(), null, null))));
		server.on("findHighMidLoWByOil", r -> StandInServer.ret(bands(trips(null, null, r.query().path("driveturnid").asText()))));
		server.on("queryAutoSpeed", this::autoSpeed);
		server.on("topRank", r -> StandInServer.ret(ranking()));
		server.on("findRankInfo", this::rankInfo);
		server.on("findGasStationName", r -> {
			ArrayNode list = StandInServer.MAPPER.createArrayNode();
			for (JsonNode s : server.data("gasstations")) {
				if (s.path("cityid").asText().equals(r.query().path("cityid").asText())) {
					list.add(s);
				}
			}
			return StandInServer.ret(list);
		});
	}

	private ObjectNode store(ObjectNode record, String autoid) {
		record.remove("automobile");
		record.put("autoid", autoid);
		record.put("id", String.valueOf(nextId++));
		litres(record);
		refuels.add(record);
		return record;
	}

	/** The litres of a refuel: total price / price per litre, two decimals. */
	private static void litres(ObjectNode record) {
		double price = record.path("price").asDouble();
		record.put("oilnumber", price == 0 ? 0 : Math.round(record.path("totalPrice").asDouble() / price * 100) / 100.0);
	}

	private Object addOil(StandInServer.Request r) throws Exception {
		ObjectNode q = (ObjectNode) r.query();
		String autoid = q.path("automobile").path("autoid").asText();
		if (autoid.isEmpty() || !q.hasNonNull("addDate")) {
			return StandInServer.ret(-1);
		}
		ObjectNode record = store(q.deepCopy(), autoid);
		Map<String, Object> answer = StandInServer.ret(1);
		answer.put("oilnumber", record.get("oilnumber"));
		answer.put("id", record.get("id").asText());
		return answer;
	}

	private Object updateOil(StandInServer.Request r) throws Exception {
		JsonNode q = r.query();
		for (ObjectNode record : refuels) {
			if (record.path("id").asText().equals(q.path("id").asText())) {
				for (String field : new String[] { "addDate", "totalPrice", "price", "oiltype", "comments" }) {
					if (q.has(field)) {
						record.set(field, q.get(field));
					}
				}
				litres(record);
				return StandInServer.ret(1);
			}
		}
		return StandInServer.ret(-1);
	}

	/** The refuels of the car in the month of addDate, by date. */
	private List<ObjectNode> monthRefuels(JsonNode q) {
		String autoid = q.path("automobile").path("autoid").asText();
		String month = month(q.path("addDate"));
		List<ObjectNode> list = new ArrayList<ObjectNode>();
		for (ObjectNode record : refuels) {
			if (record.path("autoid").asText().equals(autoid) && record.path("addDate").asText().startsWith(month)) {
				ObjectNode copy = record.deepCopy();
				copy.remove("autoid");
				list.add(copy);
			}
		}
		Collections.sort(list, Comparator.comparing(o -> o.path("addDate").asText()));
		return list;
	}

	/**
	 * One row per day of dateField, keyed dayKey ("yyyy-MM-ddT00:00:00"), with the sums of the records'
	 * fields: sums holds pairs (row field, record field).
	 */
	private static List<ObjectNode> perDay(List<? extends JsonNode> records, String dateField, String dayKey, String... sums) {
		Map<String, ObjectNode> days = new TreeMap<String, ObjectNode>();
		for (JsonNode record : records) {
			String day = record.path(dateField).asText().substring(0, 10);
			ObjectNode row = days.get(day);
			if (row == null) {
				row = StandInServer.object();
				row.put(dayKey, day + "T00:00:00");
				for (int i = 0; i < sums.length; i += 2) {
					row.put(sums[i], 0.0);
				}
				days.put(day, row);
			}
			for (int i = 0; i < sums.length; i += 2) {
				row.put(sums[i], row.path(sums[i]).asDouble() + record.path(sums[i + 1]).asDouble());
			}
		}
		return new ArrayList<ObjectNode>(days.values());
	}

	/** "yyyy-MM" of a date text, "" when absent (every month). */
	private static String month(JsonNode date) {
		return date.isTextual() && date.asText().length() >= 7 ? date.asText().substring(0, 7) : "";
	}

	/** Trips of a car (or all cars), in a month ("" or null: all) or of one trip id, with their bands. */
	private List<JsonNode> trips(String autoid, String month, String driveturnid) {
		List<JsonNode> list = new ArrayList<JsonNode>();
		for (ObjectNode t : server.tracks.trips) {
			if ((autoid == null || t.path("autoid").asText().equals(autoid))
					&& (driveturnid == null || t.path("driveturnid").asText().equals(driveturnid))) {
				ObjectNode trip = summary(t);
				if (trip != null && (month == null || trip.path("begin").asText().startsWith(month))) {
					list.add(trip);
				}
			}
		}
		return list;
	}

	/** A trip with begin, end, mil, oil, harsh events and its speed bands; null without points. */
	private ObjectNode summary(ObjectNode t) {
		List<ObjectNode> ps = new ArrayList<ObjectNode>();
		for (ObjectNode p : server.tracks.carPoints(t.path("autoid").asText())) {
			if (p.path("driveturnid").asText().equals(t.path("driveturnid").asText())) {
				ps.add(p);
			}
		}
		if (ps.isEmpty()) {
			return null;
		}
		double[] hours = new double[5], km = new double[5];
		for (int i = 1; i < ps.size(); i++) {
			ObjectNode a = ps.get(i - 1), b = ps.get(i);
			double speed = a.path("speed").asDouble();
			int band = speed == 0 ? 4 : speed < 40 ? 3 : speed < 80 ? 2 : speed < 120 ? 1 : 0;
			hours[band] += (Tracks.date(b.path("reportdate").asText()).getTime()
					- Tracks.date(a.path("reportdate").asText()).getTime()) / 3600000.0;
			km[band] += Tracks.metres(a.path("baiduLatitude").asDouble(), a.path("baiduLongitude").asDouble(),
					b.path("baiduLatitude").asDouble(), b.path("baiduLongitude").asDouble()) / 1000;
		}
		double moving = km[0] + km[1] + km[2] + km[3];
		double mil = t.has("totalmil") ? t.path("totalmil").asDouble() : moving;
		double oil = t.path("totaloil").asDouble();
		double idleOil = Math.min(oil, 0.8 * hours[4]);
		ObjectNode trip = StandInServer.object();
		trip.put("autoid", t.path("autoid").asText());
		trip.put("driveturnid", t.path("driveturnid").asText());
		trip.put("begin", ps.get(0).path("reportdate").asText());
		trip.put("end", ps.get(ps.size() - 1).path("reportdate").asText());
		trip.put("mil", mil);
		trip.put("oil", oil);
		trip.put("suddenup", t.path("suddenspeedup").asInt());
		trip.put("suddendown", t.path("suddenspeeddown").asInt());
		trip.put("suddenwheel", t.path("suddenwheel").asInt());
		for (int i = 0; i < BANDS.length; i++) {
			ObjectNode band = trip.putObject(BANDS[i]);
			band.put("time", hours[i]);
			band.put("mil", moving == 0 ? 0 : km[i] / moving * mil);
			band.put("oil", moving == 0 ? 0 : km[i] / moving * (oil - idleOil));
		}
		trip.putObject("idle").put("time", hours[4]).put("oil", idleOil);
		return trip;
	}

	/** Daily fuel and mileage of the car's trips (in the month of statdate, else all time). */
	private Object obdstat(StandInServer.Request r) throws Exception {
		JsonNode q = r.query();
		return StandInServer.ret(perDay(trips(q.path("automobile").path("autoid").asText(), month(q.path("statdate")), null),
				"begin", "statdate", "oilbyturn", "oil", "milbyturn", "mil"));
	}

	/** Summed speed bands: <band>time (h), mil, oil, oil100; idletime, idleoil. */
	private static ObjectNode bands(List<JsonNode> trips) {
		ObjectNode result = StandInServer.object();
		for (int i = 0; i < BANDS.length; i++) {
			double time = 0, mil = 0, oil = 0;
			for (JsonNode t : trips) {
				time += t.path(BANDS[i]).path("time").asDouble();
				mil += t.path(BANDS[i]).path("mil").asDouble();
				oil += t.path(BANDS[i]).path("oil").asDouble();
			}
			result.put(BAND_NAMES[i] + "time", time);
			result.put(BAND_NAMES[i] + "mil", mil);
			result.put(BAND_NAMES[i] + "oil", oil);
			result.put(BAND_NAMES[i] + "oil100", mil == 0 ? 0 : oil / mil * 100);
		}
		double idleTime = 0, idleOil = 0;
		for (JsonNode t : trips) {
			idleTime += t.path("idle").path("time").asDouble();
			idleOil += t.path("idle").path("oil").asDouble();
		}
		result.put("idletime", idleTime);
		result.put("idleoil", idleOil);
		return result;
	}

	private static double sum(List<JsonNode> trips, String field) {
		double total = 0;
		for (JsonNode t : trips) {
			total += t.path(field).asDouble();
		}
		return total;
	}

	/** Average speed over the driving hours of the bands. */
	private static double avgSpeed(List<JsonNode> trips) {
		double hours = 0;
		for (JsonNode t : trips) {
			for (String band : BANDS) {
				hours += t.path(band).path("time").asDouble();
			}
		}
		return hours == 0 ? 0 : sum(trips, "mil") / hours;
	}

	/** Distance, average speed, harsh events, and the share of other cars with a lower average speed. */
	private Object autoSpeed(StandInServer.Request r) throws Exception {
		String autoid = r.query().path("autoid").asText();
		List<JsonNode> own = trips(autoid, null, null);
		if (own.isEmpty()) {
			return StandInServer.ret("");
		}
		double speed = avgSpeed(own);
		int others = 0, slower = 0;
		for (String car : carsWithTrips()) {
			if (!car.equals(autoid)) {
				others++;
				if (avgSpeed(trips(car, null, null)) < speed) {
					slower++;
				}
			}
		}
		ObjectNode result = StandInServer.object();
		result.put("kilometers", sum(own, "mil"));
		result.put("avgspeed", speed);
		result.put("speedpct", others == 0 ? 1 : (double) slower / others);
		result.put("suddenup", (int) sum(own, "suddenup"));
		result.put("suddendown", (int) sum(own, "suddendown"));
		result.put("suddenwheel", (int) sum(own, "suddenwheel"));
		return StandInServer.ret(result);
	}

	private List<String> carsWithTrips() {
		List<String> cars = new ArrayList<String>();
		for (JsonNode t : trips(null, null, null)) {
			if (!cars.contains(t.path("autoid").asText())) {
				cars.add(t.path("autoid").asText());
			}
		}
		return cars;
	}

	/**
	 * The scores of a car's trips (RankingDetailedBean): harsh acceleration up to 75, braking up to
	 * 225, turns up to 300, driving below the speed limit up to 600, mileage up to 300; total up to
	 * 1500. Levels: 业余1-4段 below 1000 points (cityrank), then 专业1-9段 (cityrank 5, graderank).
	 */
	private ObjectNode score(String autoid) {
		List<JsonNode> trips = trips(autoid, null, null);
		ObjectNode s = StandInServer.object();
		double mil = sum(trips, "mil");
		double overMil = 0;
		int fatigue = 0, night = 0;
		for (JsonNode t : trips) {
			overMil += t.path("over").path("mil").asDouble();
			String begin = t.path("begin").asText(), end = t.path("end").asText();
			int hour = begin.length() >= 13 ? Integer.parseInt(begin.substring(11, 13)) : 12;
			if (hour >= 22 || hour < 5) {
				night++;
			}
			if (begin.length() >= 19 && end.length() >= 19 && java.time.Duration.between(
					java.time.LocalDateTime.parse(begin), java.time.LocalDateTime.parse(end)).toMinutes() >= 240) {
				fatigue++;
			}
		}
		ObjectNode bands = bands(trips);
		double up = Math.max(0, 75 - 5 * sum(trips, "suddenup"));
		double down = Math.max(0, 225 - 15 * sum(trips, "suddendown"));
		double wheel = Math.max(0, 300 - 20 * sum(trips, "suddenwheel"));
		double speedMil = mil == 0 ? 0 : 600 * (1 - overMil / mil);
		double milScore = Math.min(300, mil / 10);
		double total = up + down + wheel + speedMil + milScore;
		s.put("autoid", autoid);
		s.put("obdstatrankid", "rank-" + autoid);
		s.put("overspeedtime", (int) Math.round(bands.path("overspeedtime").asDouble()));
		s.put("highspeedtime", bands.path("highspeedtime").asDouble());
		s.put("midspeedtime", bands.path("midspeedtime").asDouble());
		s.put("lowspeedtime", bands.path("lowspeedtime").asDouble());
		s.put("idletime", bands.path("idletime").asDouble());
		s.put("suddenspeedupscore", up);
		s.put("suddenspeeddownscore", down);
		s.put("suddenwheelscore", wheel);
		s.put("speedmilscore", speedMil);
		s.put("milscore", milScore);
		s.put("totalscore", total);
		s.put("suddenwheel", (int) sum(trips, "suddenwheel"));
		s.put("fatidrivcount", fatigue);
		s.put("afterodrivcount", night);
		s.put("cityrank", total < 1000 ? 1 + (int) (total / 250) : 5);
		s.put("graderank", total < 1000 ? 0 : Math.min(9, 1 + (int) ((total - 1000) / 56)));
		return s;
	}

	/** Cars with trips by total score, best first, with their place (rank) and plate. */
	private List<ObjectNode> ranking() {
		List<ObjectNode> list = new ArrayList<ObjectNode>();
		for (String car : carsWithTrips()) {
			list.add(score(car));
		}
		Collections.sort(list, Comparator.comparing((ObjectNode o) -> -o.path("totalscore").asDouble()));
		Map<String, String> plates = new LinkedHashMap<String, String>();
		for (JsonNode car : server.data("cars")) {
			plates.put(car.path("autoid").asText(), car.path("autonumber").asText());
		}
		for (int i = 0; i < list.size(); i++) {
			list.get(i).put("rank", i + 1);
			list.get(i).put("autonumber", plates.containsKey(list.get(i).path("autoid").asText())
					? plates.get(list.get(i).path("autoid").asText()) : list.get(i).path("autoid").asText());
		}
		return list;
	}

	/** One car's scores and place, as a one-element list; empty when the car has no trips. */
	private Object rankInfo(StandInServer.Request r) throws Exception {
		String autoid = r.query().path("automobiles").path("autoid").asText();
		List<ObjectNode> list = new ArrayList<ObjectNode>();
		for (ObjectNode s : ranking()) {
			if (s.path("autoid").asText().equals(autoid)) {
				list.add(s);
			}
		}
		return StandInServer.ret(list);
	}
}
