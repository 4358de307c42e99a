/*
 * Stand-in server: the users' cars (find, add, update, bind and unbind the device), the car-type
 * library, oil types, the OBD port picture of a car type, and the device-reported fault codes and
 * OBD reports of a car.
 * Data file:
 *   "cars": [{"autoid","autonumber","userinfo":{"userid"},"modeminfo":{"modemnumber"},"oiltype",
 *     "autoengine","autoserialnumber","comments","autotype":{"autotypeid","autotypename"},
 *     "autofeature":{...},"autocorporation":{"autocorid","autocorname"}}]  each car as the app reads
 *     BAutomobile, its owner in userinfo.userid;
 *   "autocorporations": [{"autocorid","autocorname","autotypes":[{"autotypeid","autotypename",
 *     "autofeatures":[{"autofeaid","autofeaname","capacity","speedgear","productyear","oilpercent"}]}]}]
 *     the car-type library: brands, their types, the types' features;
 *   "oiltypes": [{"oilid","oiltypes"}];
 *   "modems": ["<modemnumber>", ...]  the devices that exist (bindAutomobile: others -24, bound -23);
 *   "pictures": {"<autotypeid>": base64 of the OBD port picture};
 *   "faults": [{"automobile":{"autoid"},"reportdate","faultstatecode"} or {..., "ret": <status code>}]
 *     fault codes the device reported (a reportdate, when given, must fall on the day asked for);
 *   "obdreports", "obdreportbs": [{"automobile":{"autoid"},"reportdate",...}]  OBD reports as the app
 *     reads BObdreport / BObdreportb; the latest of the car is answered.
 */
package standin;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class Cars {
	final StandInServer server;
	/** Cars by autoid. */
	public final Map<String, ObjectNode> cars = new LinkedHashMap<String, ObjectNode>();
	private int lastId;

	Cars(StandInServer server) {
		this.server = server;
		for (JsonNode car : server.data("cars")) {
			cars.put(car.path("autoid").asText(), ((ObjectNode) car).deepCopy());
			lastId = Math.max(lastId, car.path("autoid").asInt());
		}
		server.on("findAutomobile", r -> {
			List<ObjectNode> found = carsOf(r.query().path("userinfo").path("userid").asText());
			return StandInServer.ret(found.isEmpty() ? (Object) 0 : found);
		});
		server.on("addAutomobile", this::add);
		server.on("updateAutomobile", this::update);
		server.on("bindAutomobile", this::bind);
		server.on("unbindAutomobile", this::unbind);
		server.on("findAllAutocorporation", r -> {
			List<ObjectNode> brands = new ArrayList<ObjectNode>();
			for (JsonNode corp : server.data("autocorporations")) {
				brands.add(((ObjectNode) corp.deepCopy()).without("autotypes"));
			}
			return StandInServer.ret(brands);
		});
		server.on("findAutocorporationById", r -> {
			JsonNode corp = brand(r.query().path("autocorid").asText());
			if (corp == null) {
				return StandInServer.ret(-1);
			}
			ObjectNode answer = corp.deepCopy();
			for (JsonNode type : answer.path("autotypes")) {
				((ObjectNode) type).remove("autofeatures");
			}
			return StandInServer.ret(answer);
		});
		server.on("findAutotypeById", r -> {
			JsonNode type = type(r.query().path("autotypeid").asText());
			return StandInServer.ret(type == null ? (Object) (-1) : type);
		});
		server.on("findoiltype", r -> StandInServer.ret(server.data("oiltypes")));
		server.on("findPicture", r -> {
			String image = server.data("pictures").path(r.form.get("autotypeid")).asText();
			return Base64.getDecoder().decode(image);
		});
		server.on("findRecentlyBreak", this::faults);
		server.on("findRecentlyObdreport", r -> StandInServer.ret(latest("obdreports", r.query())));
		server.on("findRecentlyObdreportb", r -> StandInServer.ret(latest("obdreportbs", r.query())));
	}

	/** The car with this autoid, or null. */
	public synchronized ObjectNode car(String autoid) {
		return cars.get(autoid);
	}

	/** The cars of a user, in the order they were added. */
	public synchronized List<ObjectNode> carsOf(String userid) {
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		for (ObjectNode car : cars.values()) {
			if (car.path("userinfo").path("userid").asText().equals(userid)) {
				found.add(car);
			}
		}
		return found;
	}

	private JsonNode brand(String autocorid) {
		for (JsonNode corp : server.data("autocorporations")) {
			if (corp.path("autocorid").asText().equals(autocorid)) {
				return corp;
			}
		}
		return null;
	}

	/** A car type of the library, with its features. */
	private JsonNode type(String autotypeid) {
		for (JsonNode type : server.data("autocorporations").findValues("autotypes")) {
			for (JsonNode t : type) {
				if (t.path("autotypeid").asText().equals(autotypeid)) {
					return t;
				}
			}
		}
		return null;
	}

	private JsonNode feature(JsonNode type, String autofeaid) {
		for (JsonNode f : type == null ? StandInServer.object() : type.path("autofeatures")) {
			if (f.path("autofeaid").asText().equals(autofeaid)) {
				return f;
			}
		}
		return null;
	}

	/** Sets the car's fields from an add or update request; false when a referenced id is unknown. */
	private boolean fill(ObjectNode car, JsonNode q) {
		JsonNode corp = brand(q.path("autocorporation").path("autocorid").asText());
		JsonNode type = type(q.path("autotype").path("autotypeid").asText());
		JsonNode feature = feature(type, q.path("autofeature").path("autofeaid").asText());
		if (corp == null || type == null || feature == null) {
			return false;
		}
		car.set("autocorporation", ((ObjectNode) corp.deepCopy()).without("autotypes"));
		car.set("autotype", ((ObjectNode) type.deepCopy()).without("autofeatures"));
		car.set("autofeature", feature.deepCopy());
		for (String field : new String[] { "autonumber", "oiltype", "autoengine", "autoserialnumber", "comments" }) {
			if (q.has(field)) {
				car.set(field, q.get(field));
			} else {
				car.remove(field);
			}
		}
		return true;
	}

	private synchronized Object add(StandInServer.Request r) throws Exception {
		JsonNode q = r.query();
		String plate = q.path("autonumber").asText();
		for (ObjectNode car : cars.values()) {
			if (car.path("autonumber").asText().equals(plate)) {
				return StandInServer.ret(-21);
			}
		}
		ObjectNode car = StandInServer.object();
		car.put("autoid", String.valueOf(++lastId));
		car.putObject("userinfo").put("userid", q.path("userinfo").path("userid").asText());
		if (!fill(car, q)) {
			return StandInServer.ret(-1);
		}
		if (!q.path("enterprise").path("enterpriseid").asText().isEmpty()) {
			car.set("enterprise", q.get("enterprise"));
		}
		cars.put(car.path("autoid").asText(), car);
		return StandInServer.ret(1);
	}

	private synchronized Object update(StandInServer.Request r) throws Exception {
		JsonNode q = r.query();
		ObjectNode car = cars.get(q.path("autoid").asText());
		if (car == null || !car.path("userinfo").path("userid").asText().equals(q.path("userinfo").path("userid").asText())) {
			return StandInServer.ret(-1);
		}
		ObjectNode changed = car.deepCopy();
		if (!fill(changed, q)) {
			return StandInServer.ret(-1);
		}
		car.setAll(changed);
		return StandInServer.ret(1);
	}

	private synchronized Object bind(StandInServer.Request r) throws Exception {
		JsonNode q = r.query();
		ObjectNode car = cars.get(q.path("autoid").asText());
		String modem = q.path("modeminfo").path("modemnumber").asText();
		boolean known = false;
		for (JsonNode m : server.data("modems")) {
			known |= m.asText().equals(modem);
		}
		if (!known) {
			return StandInServer.ret(-24);
		}
		for (ObjectNode other : cars.values()) {
			if (other.path("modeminfo").path("modemnumber").asText().equals(modem)) {
				return StandInServer.ret(-23);
			}
		}
		if (car == null) {
			return StandInServer.ret(-1);
		}
		car.putObject("modeminfo").put("modemnumber", modem);
		return StandInServer.ret(1);
	}

	private synchronized Object unbind(StandInServer.Request r) throws Exception {
		JsonNode q = r.query();
		ObjectNode car = cars.get(q.path("autoid").asText());
		String modem = q.path("modeminfo").path("modemnumber").asText();
		if (car == null || modem.isEmpty() || !car.path("modeminfo").path("modemnumber").asText().equals(modem)) {
			return StandInServer.ret(-1);
		}
		car.remove("modeminfo");
		return StandInServer.ret(1);
	}

	private static String autoid(JsonNode report) {
		return report.has("automobile") ? report.path("automobile").path("autoid").asText() : report.path("autoid").asText();
	}

	/** The latest report of the section for the car asked for (dates compare as text), or none. */
	private JsonNode latestOf(String section, String autoid, String day) {
		JsonNode latest = null;
		for (JsonNode report : server.data(section)) {
			String date = report.path("reportdate").asText();
			if (autoid(report).equals(autoid) && (day == null || date.isEmpty() || date.startsWith(day))
					&& (latest == null || date.compareTo(latest.path("reportdate").asText()) >= 0)) {
				latest = report;
			}
		}
		return latest;
	}

	private Object latest(String section, JsonNode q) {
		JsonNode report = latestOf(section, autoid(q), null);
		return report == null ? new Object[0] : new Object[] { report };
	}

	/** The fault codes the device reported on the day asked for: a status code, the report, or {}. */
	private Object faults(StandInServer.Request r) throws Exception {
		JsonNode q = r.query();
		String day = q.path("reportdate").asText();
		JsonNode report = latestOf("faults", autoid(q), day.length() >= 10 ? day.substring(0, 10) : null);
		if (report == null) {
			return StandInServer.ret(StandInServer.object());
		}
		return StandInServer.ret(report.has("ret") ? report.get("ret") : report);
	}
}
