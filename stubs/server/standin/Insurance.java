/*
 * Stand-in server: insurance and 4S service. Policies (one per car), rescue requests and the
 * insurance and maintenance bookings are stored as the app sends them; maintenance knowledge and
 * maintenance records come from the data file.
 * Data file: "insurances": [{"insuranceid","automobile":{"autoid"},"insurancecorp","servicetel",
 * "insuranceunumber","begindate","enddate","operatorname","operatortel","createddate","comments"}],
 * "maintainComments": [{"commentid","commenttitle","content"}],
 * "maintains": [{"maintainid","autoid","createdate","maintaindate","curmil","comments","pay"}]
 * (dates "yyyy-MM-dd'T'HH:mm:ss"). Cars are those of the cars area (Cars.cars).
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class Insurance {
	final StandInServer server;
	/** Policies by autoid. */
	public final Map<String, ObjectNode> policies = new LinkedHashMap<String, ObjectNode>();
	/** addRescuemsg requests, in order: autoid, comments, phonelatitude, phonelongitude, createdate. */
	public final List<ObjectNode> rescues = new ArrayList<ObjectNode>();
	/** Insurance bookings (addInsuranceAppoint), in order. */
	public final List<ObjectNode> insuranceAppoints = new ArrayList<ObjectNode>();
	/** Maintenance bookings (addMaintainAppoint), in order. */
	public final List<ObjectNode> maintainAppoints = new ArrayList<ObjectNode>();
	private int nextId = 1;

	Insurance(StandInServer server) {
		this.server = server;
		for (JsonNode policy : server.data("insurances")) {
			policies.put(policy.path("automobile").path("autoid").asText(), ((ObjectNode) policy).deepCopy());
		}
		server.on("findInsuranceinfo", r -> {
			ObjectNode policy = policies.get(r.query().path("automobile").path("autoid").asText());
			return StandInServer.ret(policy == null ? (Object) 0 : new Object[] { policy });
		});
		server.on("addInsuranceinfo", this::addPolicy);
		server.on("updateInsuranceinfo", this::updatePolicy);
		server.on("addRescuemsg", r -> {
			JsonNode query = r.query();
			if (!isCar(query.path("autoid").asText())) {
				return StandInServer.ret(-1);
			}
			ObjectNode rescue = ((ObjectNode) query).deepCopy();
			rescue.put("createdate", now());
			rescues.add(rescue);
			return StandInServer.ret(1);
		});
		server.on("findInsuranceAppointAll", r -> ofCar(insuranceAppoints, r.query().path("autoid").asText()));
		server.on("addInsuranceAppoint", r -> book(insuranceAppoints, r.query()));
		server.on("findMaintainAppointAll", r -> ofCar(maintainAppoints, r.query().path("autoid").asText()));
		server.on("addMaintainAppoint", r -> book(maintainAppoints, r.query()));
		server.on("findMaitainByAutoid", r -> {
			String autoid = r.query().path("autoid").asText();
			List<JsonNode> found = new ArrayList<JsonNode>();
			for (JsonNode record : server.data("maintains")) {
				if (record.path("autoid").asText().equals(autoid)) {
					found.add(record);
				}
			}
			return StandInServer.ret(found.isEmpty() ? (Object) 0 : found);
		});
		server.on("findMaintainComment", r -> {
			List<ObjectNode> titles = new ArrayList<ObjectNode>();
			for (JsonNode item : server.data("maintainComments")) {
				ObjectNode title = StandInServer.object();
				title.set("commentid", item.path("commentid"));
				title.set("commenttitle", item.path("commenttitle"));
				titles.add(title);
			}
			return StandInServer.ret(titles.isEmpty() ? (Object) 0 : titles);
		});
		server.on("findMaintainCommentById", r -> {
			String id = r.query().path("commentid").asText();
			for (JsonNode item : server.data("maintainComments")) {
				if (item.path("commentid").asText().equals(id)) {
					return StandInServer.ret(item);
				}
			}
			return StandInServer.ret(-1);
		});
	}

	private boolean isCar(String autoid) {
		return server.cars.cars.containsKey(autoid);
	}

	/** Adds the car's policy (a car has one: a second add takes its place). */
	private Object addPolicy(StandInServer.Request r) throws Exception {
		ObjectNode policy = ((ObjectNode) r.query()).deepCopy();
		String autoid = policy.path("automobile").path("autoid").asText();
		if (!isCar(autoid)) {
			return StandInServer.ret(-1);
		}
		policy.putObject("automobile").put("autoid", autoid);
		policy.put("insuranceid", "INS" + nextId++);
		if (!policy.hasNonNull("createddate")) {
			policy.put("createddate", now());
		}
		policies.put(autoid, policy);
		return StandInServer.ret(1);
	}

	/**
	 * Changes the fields sent of the car's policy; a car without one gets the policy stored as by an
	 * add. -1 when another policy id is named.
	 */
	private Object updatePolicy(StandInServer.Request r) throws Exception {
		ObjectNode changes = ((ObjectNode) r.query()).deepCopy();
		String autoid = changes.path("automobile").path("autoid").asText();
		ObjectNode policy = policies.get(autoid);
		if (policy == null) {
			return addPolicy(r);
		}
		if (changes.hasNonNull("insuranceid")
				&& !changes.path("insuranceid").asText().equals(policy.path("insuranceid").asText())) {
			return StandInServer.ret(-1);
		}
		changes.remove("automobile");
		changes.remove("insuranceid");
		for (Iterator<Map.Entry<String, JsonNode>> it = changes.fields(); it.hasNext();) {
			Map.Entry<String, JsonNode> field = it.next();
			policy.set(field.getKey(), field.getValue());
		}
		return StandInServer.ret(1);
	}

	/** Books for the car: -1 for an unknown car, -39 when it was already booked today. */
	private Object book(List<ObjectNode> bookings, JsonNode query) {
		String autoid = query.path("autoid").asText();
		if (!isCar(autoid)) {
			return StandInServer.ret(-1);
		}
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (ObjectNode booking : bookings) {
			if (booking.path("autoid").asText().equals(autoid) && booking.path("createdate").asText().startsWith(today)) {
				return StandInServer.ret(-39);
			}
		}
		ObjectNode booking = StandInServer.object();
		booking.put("maintainid", "AP" + nextId++);
		booking.put("autoid", autoid);
		booking.put("createdate", now());
		booking.put("maintaindate", now());
		booking.put("comments", query.path("comments").asText());
		booking.put("msgstate", 0);
		bookings.add(booking);
		return StandInServer.ret(1);
	}

	private static Object ofCar(List<ObjectNode> bookings, String autoid) {
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		for (ObjectNode booking : bookings) {
			if (booking.path("autoid").asText().equals(autoid)) {
				found.add(booking);
			}
		}
		return StandInServer.ret(found.isEmpty() ? (Object) 0 : found);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}
}
