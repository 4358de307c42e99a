/*
 * Stand-in server: users, server list, version check, login, registration, password recovery by
 * SMS code, profile changes, feedback, emergency phones, clearing a user's pushed messages (kept by
 * Messages), the update APK and usage records.
 * Data file: "servers": [{"serverid","servername"}] (the servers the list server names, each served
 * by this stand-in; absent: one named "servername", else "本机服务器"), "users": [{"userid","username","password" (plain; the app sends its md5),"telphone",
 * "city":{"cityid","cityname"},"expired":false}], "version": {"url","updateMsg","minCanUseVersion"},
 * "cities": [{"cityid","cityname"}] (reference: the names of the city ids users register with),
 * "apk": "<text>" (the content of the update package served at download/easydriver.apk),
 * "emergencyPhones": [{"userid","phone","rank"}].
 */
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class Accounts {
	final StandInServer server;
	/** Users by name; each the object the app reads as BUserinfo ("userpwd" is the md5), plus "expired". */
	public final Map<String, ObjectNode> users = new LinkedHashMap<String, ObjectNode>();
	/** addAppOprateRecord requests, in order. */
	public final List<JsonNode> operateRecords = new ArrayList<JsonNode>();
	/** The SMS codes sent, by user name (the last one sent is the valid one). */
	public final Map<String, String> sentCodes = new LinkedHashMap<String, String>();
	private final Map<String, Long> codeTimes = new LinkedHashMap<String, Long>();
	/** addFeedback requests, in order. */
	public final List<JsonNode> feedbacks = new ArrayList<JsonNode>();
	/** Emergency phones by user id: the saved entries ({"userid","phone","rank","createddate"}). */
	public final Map<String, List<JsonNode>> emergencyPhones = new LinkedHashMap<String, List<JsonNode>>();
	private final Random random = new Random();

	Accounts(StandInServer server) {
		this.server = server;
		for (JsonNode user : server.data("users")) {
			ObjectNode copy = ((ObjectNode) user).deepCopy();
			copy.put("userpwd", md5(copy.path("password").asText()));
			copy.remove("password");
			users.put(user.path("username").asText(), copy);
		}
		for (JsonNode phone : server.data("emergencyPhones")) {
			phonesOf(phone.path("userid").asText()).add(phone);
		}
		server.on("getServerList", r -> {
			List<ObjectNode> list = new ArrayList<ObjectNode>();
			List<JsonNode> named = new ArrayList<JsonNode>();
			server.data("servers").forEach(named::add);
			if (!server.data.has("servers")) {
				named.add(StandInServer.object().put("serverid", "1").put("servername", server.data.path("servername").asText("本机服务器")));
			}
			for (JsonNode one : named) {
				ObjectNode self = ((ObjectNode) one).deepCopy();
				self.put("serverurl", "127.0.0.1:" + server.port() + "/androidserver");
				list.add(self);
			}
			return StandInServer.ret(list);
		});
		server.on("checkVersion", r -> StandInServer.ret(server.data.has("version") ? server.data.get("version") : ""));
		server.on("login", this::login);
		server.on("addAppOprateRecord", r -> {
			operateRecords.add(r.query());
			return StandInServer.ret(1);
		});
		server.on("addUser", this::addUser);
		server.on("checkUserName", r -> StandInServer.ret(users.containsKey(r.query().path("username").asText()) ? 1 : -2));
		server.on("produceAuthCode", this::produceAuthCode);
		server.on("modifyPassword", this::modifyPassword);
		server.on("updateUser", this::updateUser);
		server.on("addFeedback", r -> {
			feedbacks.add(r.query());
			return StandInServer.ret(1);
		});
		server.on("saveEmergencyPhone", r -> {
			List<JsonNode> saved = new ArrayList<JsonNode>();
			String userid = null;
			for (JsonNode phone : r.query().path("ret")) {
				userid = phone.path("userid").asText();
				if (phone.hasNonNull("phone")) {
					saved.add(phone);
				}
			}
			if (userid == null) {
				return StandInServer.ret(-1);
			}
			emergencyPhones.put(userid, saved);
			return StandInServer.ret(1);
		});
		server.on("viewEmergencyPhone", r -> StandInServer.ret(phonesOf(r.query().path("userid").asText())));
		server.on("delAllMsgByUserid", r -> {
			String userid = r.query().path("userinfo").path("userid").asText();
			server.messages.pushes.values().removeIf(p -> p.path("userid").asText().equals(userid));
			return StandInServer.ret(1);
		});
		server.onGet("download/easydriver.apk", r -> server.data.path("apk").asText("easydriver").getBytes(StandardCharsets.UTF_8));
	}

	private List<JsonNode> phonesOf(String userid) {
		List<JsonNode> phones = emergencyPhones.get(userid);
		if (phones == null) {
			phones = new ArrayList<JsonNode>();
			emergencyPhones.put(userid, phones);
		}
		return phones;
	}

	/** The user with this id, or null. */
	public ObjectNode userById(String userid) {
		for (ObjectNode user : users.values()) {
			if (user.path("userid").asText().equals(userid)) {
				return user;
			}
		}
		return null;
	}

	/** The city {"cityid","cityname"} for an id, the name from the data file's "cities". */
	private ObjectNode city(String cityid) {
		ObjectNode city = StandInServer.object();
		city.put("cityid", cityid);
		for (JsonNode known : server.data("cities")) {
			if (known.path("cityid").asText().equals(cityid)) {
				city.put("cityname", known.path("cityname").asText());
			}
		}
		return city;
	}

	private Object login(StandInServer.Request r) throws Exception {
		JsonNode query = r.query();
		ObjectNode user = users.get(query.path("username").asText());
		if (user == null || !user.path("userpwd").asText().equals(query.path("userpwd").asText())) {
			return StandInServer.ret(-2);
		}
		if (user.path("expired").asBoolean()) {
			return StandInServer.ret(-34);
		}
		ObjectNode info = user.deepCopy();
		info.remove("expired");
		return StandInServer.ret(new Object[] { info });
	}

	private Object addUser(StandInServer.Request r) throws Exception {
		JsonNode query = r.query();
		String username = query.path("username").asText();
		if (username.isEmpty() || !query.hasNonNull("userpwd")) {
			return StandInServer.ret(-1);
		}
		if (users.containsKey(username)) {
			return StandInServer.ret(-21);
		}
		ObjectNode user = StandInServer.object();
		user.put("userid", UUID.randomUUID().toString());
		user.put("username", username);
		user.put("userpwd", query.path("userpwd").asText());
		user.put("telphone", query.path("telphone").asText());
		user.set("city", city(query.path("city").path("cityid").asText()));
		users.put(username, user);
		return StandInServer.ret(1);
	}

	private Object produceAuthCode(StandInServer.Request r) throws Exception {
		String username = r.query().path("username").asText();
		ObjectNode user = users.get(username);
		if (user == null) {
			return StandInServer.ret(-1);
		}
		if (user.path("telphone").asText().isEmpty()) {
			return StandInServer.ret(-28);
		}
		Long last = codeTimes.get(username);
		if (last != null && System.currentTimeMillis() - last < 60000) {
			return StandInServer.ret(-20);
		}
		// 短信"发送"：验证码记在sentCodes里
		sentCodes.put(username, String.format("%06d", random.nextInt(1000000)));
		codeTimes.put(username, System.currentTimeMillis());
		return StandInServer.ret(1);
	}

	private Object modifyPassword(StandInServer.Request r) throws Exception {
		JsonNode query = r.query();
		String username = query.path("username").asText();
		ObjectNode user = users.get(username);
		String code = sentCodes.get(username);
		if (user == null || code == null || !code.equals(query.path("code").asText()) || !query.hasNonNull("userpwd")) {
			return StandInServer.ret(-1);
		}
		user.put("userpwd", query.path("userpwd").asText());
		sentCodes.remove(username);
		codeTimes.remove(username);
		return StandInServer.ret(1);
	}

	private Object updateUser(StandInServer.Request r) throws Exception {
		JsonNode query = r.query();
		ObjectNode user = userById(query.path("userid").asText());
		if (user == null) {
			return StandInServer.ret(-1);
		}
		if (query.hasNonNull("username")) {
			String name = query.path("username").asText();
			if (users.containsKey(name) && users.get(name) != user) {
				return StandInServer.ret(-21);
			}
			users.remove(user.path("username").asText());
			user.put("username", name);
			users.put(name, user);
		}
		if (query.hasNonNull("userpwd")) {
			if (!user.path("userpwd").asText().equals(query.path("oldpwd").asText())) {
				return StandInServer.ret(-38);
			}
			user.put("userpwd", query.path("userpwd").asText());
		}
		if (query.hasNonNull("telphone")) {
			user.put("telphone", query.path("telphone").asText());
		}
		if (query.path("city").hasNonNull("cityid")) {
			user.set("city", city(query.path("city").path("cityid").asText()));
		}
		return StandInServer.ret(1);
	}

	/** The lower-case md5 hex of a text, as the app sends passwords. */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
