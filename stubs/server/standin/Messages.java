/*
 * Stand-in server: traffic violations, reminder messages (read marks) and pushed messages
 * (history, keyword search, content, read marks).
 * Data file:
 *   "trafficviol": {"<autonumber>": [{"date","area","act","money","fen"}]}  violations per plate
 *       number, as the violation service reports them (the car is looked up in Cars);
 *       "trafficviolCities": ["<cityid>"] optional, the cities the service covers (absent: all);
 *   "messages": [{"messageid","automobile":{"autoid"},"messagetype" (0-7),"messagetitle",
 *       "messagecontent","messagestate" (0 unread, 1 read),"createddate"}]  reminder messages;
 *   "pushes": [{"detailId","taskid","userid","title","content","url","sendTime","readStatus" ("0"
 *       unread, "1" read),"sendMsgtype" (0 none, 1 insurance, 2 maintenance)}]  pushed messages.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class Messages {
	final StandInServer server;
	/** Reminder messages by messageid. */
	public final Map<String, ObjectNode> messages = new LinkedHashMap<String, ObjectNode>();
	/** Pushed messages by detailId (each with its "userid"). */
	public final Map<String, ObjectNode> pushes = new LinkedHashMap<String, ObjectNode>();

	Messages(StandInServer server) {
		this.server = server;
		for (JsonNode m : server.data("messages")) {
			messages.put(m.path("messageid").asText(), ((ObjectNode) m).deepCopy());
		}
		for (JsonNode p : server.data("pushes")) {
			pushes.put(p.path("detailId").asText(), ((ObjectNode) p).deepCopy());
		}
		server.on("findTrafficviol", this::findTrafficviol);
		server.on("updateMessageinfo", r -> {
			ObjectNode m = messages.get(r.query().path("messageid").asText());
			if (m == null) {
				return StandInServer.ret(-1);
			}
			m.put("messagestate", r.query().path("messagestate").asInt());
			return StandInServer.ret(1);
		});
		server.on("queryHistory", r -> {
			JsonNode q = r.query();
			return StandInServer.ret(pushesOf(q.path("userid").asText(), null,
					date(q.path("startdate").asText()), date(q.path("enddate").asText())));
		});
		server.on("queryHistoryKey", r -> {
			JsonNode q = r.query();
			Date start = new Date(System.currentTimeMillis() - q.path("queryday").asLong() * 24 * 3600 * 1000);
			return StandInServer.ret(pushesOf(q.path("userid").asText(), q.path("title").asText(), start, new Date()));
		});
		server.on("queryContent", r -> {
			String taskid = r.query().path("taskid").asText();
			ObjectNode content = StandInServer.object();
			for (ObjectNode p : pushes.values()) {
				if (p.path("taskid").asText().equals(taskid)) {
					content.put("content", p.path("content").asText());
				}
			}
			return StandInServer.ret(content);
		});
		server.on("updateRead", r -> {
			ObjectNode p = pushes.get(r.query().path("detailid").asText());
			if (p == null) {
				return StandInServer.ret(false);
			}
			p.put("readStatus", r.query().path("readstatus").asText());
			return StandInServer.ret(true);
		});
	}

	/**
	 * The violation service's answer: {"resultcode","reason","result":{"lists":[...]},"error_code"};
	 * {"ret":-4} when the car is unknown or the city not given.
	 */
	private Object findTrafficviol(StandInServer.Request r) throws Exception {
		JsonNode q = r.query();
		ObjectNode car = server.cars.cars.get(q.path("autoid").asText());
		String cityid = q.path("cityid").asText();
		if (car == null || cityid.isEmpty()) {
			return StandInServer.ret(-4);
		}
		String autonumber = car.path("autonumber").asText();
		ObjectNode answer = StandInServer.object();
		JsonNode cities = server.data.get("trafficviolCities");
		boolean covered = cities == null;
		for (JsonNode c : cities == null ? StandInServer.object() : cities) {
			covered |= c.asText().equals(cityid);
		}
		if (!covered) {
			answer.put("resultcode", "201");
			answer.put("reason", "城市未开通");
			answer.put("error_code", 203605);
			return answer;
		}
		answer.put("resultcode", "200");
		answer.put("reason", "查询成功");
		ObjectNode result = answer.putObject("result");
		result.set("lists", server.data("trafficviol").has(autonumber) ? server.data("trafficviol").get(autonumber)
				: StandInServer.MAPPER.createArrayNode());
		answer.put("error_code", 0);
		return answer;
	}

	/** The user's pushes sent in [start, end] whose title holds the keyword (any when null), newest first. */
	private List<ObjectNode> pushesOf(String userid, String keyword, Date start, Date end) throws Exception {
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		for (ObjectNode p : pushes.values()) {
			Date sent = date(p.path("sendTime").asText());
			if (p.path("userid").asText().equals(userid) && !sent.before(start) && !sent.after(end)
					&& (keyword == null || p.path("title").asText().contains(keyword))) {
				ObjectNode bean = p.deepCopy();
				bean.remove("userid");
				found.add(bean);
			}
		}
		Collections.sort(found, new Comparator<ObjectNode>() {
			public int compare(ObjectNode a, ObjectNode b) {
				return b.path("sendTime").asText().compareTo(a.path("sendTime").asText());
			}
		});
		return found;
	}

	static Date date(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(text);
	}
}
