/*
 * Stand-in server: the home screen's actions: the latest reminder message per type of a car, the
 * advert list and images, the city's traffic limit, the car-type library check, the push binding,
 * the share logo, and the outside weather service (GET /telematics/v3/weather?location=<city>,
 * reached through the setting in PointApp).
 * Data file:
 *   "adverts": [{"advname","advtitle","htmlurl","image" (base64 of the picture)}];
 *   "citylimits": [{"city","restrictionnum"}]  cities with a plate-number limit (others: none);
 *   "weather": {"<city>": {"weather","temperature","wash" (the 洗车 index, e.g. "适宜"; absent: none)}};
 *   "sharelogo": base64 of the share picture;
 *   "autocorporations": [{"autotypes":[{"autotypeid"}]}]  the car-type library (Cars' reference data);
 *   cars come from Cars, reminder messages from Messages ("messages").
 */
package standin;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class Home {
	final StandInServer server;
	/** updateBduserid requests by userid: the push channel the user's device is bound to. */
	public final Map<String, JsonNode> pushBindings = new LinkedHashMap<String, JsonNode>();

	Home(StandInServer server) {
		this.server = server;
		server.on("findAllRecentlyOneMessage", this::findAllRecentlyOneMessage);
		server.on("findAdvertAll", r -> {
			List<ObjectNode> list = new ArrayList<ObjectNode>();
			for (JsonNode a : server.data("adverts")) {
				ObjectNode advert = ((ObjectNode) a).deepCopy();
				advert.remove("image");
				list.add(advert);
			}
			return StandInServer.ret(list);
		});
		server.on("findAdvert", r -> {
			String name = r.query().path("advName").asText();
			for (JsonNode a : server.data("adverts")) {
				if (a.path("advname").asText().equals(name)) {
					return Base64.getDecoder().decode(a.path("image").asText());
				}
			}
			return new byte[0];
		});
		server.on("findByCity", r -> {
			String city = r.query().path("city").asText();
			for (JsonNode c : server.data("citylimits")) {
				if (c.path("city").asText().equals(city)) {
					ObjectNode limit = StandInServer.object();
					limit.put("restrictionnum", c.path("restrictionnum").asText());
					return StandInServer.ret(new Object[] { limit });
				}
			}
			return StandInServer.ret(-1);
		});
		server.on("findAutomobieRegular", r -> {
			JsonNode car = server.cars.cars.get(r.query().path("autoid").asText());
			String typeId = car == null ? "" : car.path("autotype").path("autotypeid").asText();
			boolean known = false;
			for (JsonNode id : server.data("autocorporations").findValues("autotypeid")) {
				known |= !typeId.isEmpty() && id.asText().equals(typeId);
			}
			ObjectNode flag = StandInServer.object();
			flag.put("fitflag", known ? 0 : 1);
			return StandInServer.ret(flag);
		});
		server.on("updateBduserid", r -> {
			JsonNode q = r.query();
			pushBindings.put(q.path("userid").asText(), q);
			return StandInServer.ret(1);
		});
		server.onGet("shareimg/logo.png", r -> Base64.getDecoder().decode(server.data.path("sharelogo").asText()));
		server.onGet("/telematics/v3/weather", this::weather);
	}

	/** The newest message of each asked type ("messageType": "0,3,...") of the car. */
	private Object findAllRecentlyOneMessage(StandInServer.Request r) throws Exception {
		String autoid = r.query().path("autoid").asText();
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		for (String type : String.valueOf(r.form.get("messageType")).split(",")) {
			ObjectNode newest = null;
			for (ObjectNode m : server.messages.messages.values()) {
				if (m.path("automobile").path("autoid").asText().equals(autoid)
						&& m.path("messagetype").asText().equals(type.trim())
						&& (newest == null || m.path("createddate").asText().compareTo(newest.path("createddate").asText()) > 0)) {
					newest = m;
				}
			}
			if (newest != null) {
				found.add(newest);
			}
		}
		return StandInServer.ret(found);
	}

	/** Baidu's weather answer for the city: today's weather and the 洗车 index. */
	private Object weather(StandInServer.Request r) {
		String city = String.valueOf(r.form.get("location"));
		JsonNode today = server.data("weather").get(city);
		ObjectNode answer = StandInServer.object();
		if (today == null) {
			answer.put("error", -3);
			answer.put("status", "No result available");
			return answer;
		}
		answer.put("error", 0);
		answer.put("status", "success");
		ObjectNode result = answer.putArray("results").addObject();
		result.put("currentCity", city);
		com.fasterxml.jackson.databind.node.ArrayNode index = result.putArray("index");
		if (today.has("wash")) {
			ObjectNode wash = index.addObject();
			wash.put("title", "洗车");
			wash.put("zs", today.path("wash").asText());
		}
		ObjectNode data = result.putArray("weather_data").addObject();
		data.put("weather", today.path("weather").asText());
		data.put("temperature", today.path("temperature").asText());
		return answer;
	}
}
