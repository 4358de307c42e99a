/*
 * Stand-in server: users, server list, version check, login and usage records.
 * Data file: "users": [{"userid","username","password" (plain; the app sends its md5),"telphone",
 * "city":{"cityid","cityname"},"expired":false}], "version": {"url","updateMsg","minCanUseVersion"}.
 */
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class Accounts {
	final StandInServer server;
	/** Users by name; each the object the app reads as BUserinfo, plus "password". */
	public final Map<String, ObjectNode> users = new LinkedHashMap<String, ObjectNode>();
	/** addAppOprateRecord requests, in order. */
	public final List<JsonNode> operateRecords = new ArrayList<JsonNode>();

	Accounts(StandInServer server) {
		this.server = server;
		for (JsonNode user : server.data("users")) {
			users.put(user.path("username").asText(), ((ObjectNode) user).deepCopy());
		}
		server.on("getServerList", r -> {
			ObjectNode self = StandInServer.object();
			self.put("serverid", "1");
			self.put("servername", server.data.path("servername").asText("本机服务器"));
			self.put("serverurl", "127.0.0.1:" + server.port() + "/androidserver");
			return StandInServer.ret(new Object[] { self });
		});
		server.on("checkVersion", r -> StandInServer.ret(server.data.has("version") ? server.data.get("version") : ""));
		server.on("login", this::login);
		server.on("addAppOprateRecord", r -> {
			operateRecords.add(r.query());
			return StandInServer.ret(1);
		});
	}

	private Object login(StandInServer.Request r) throws Exception {
		JsonNode query = r.query();
		ObjectNode user = users.get(query.path("username").asText());
		if (user == null || !md5(user.path("password").asText()).equals(query.path("userpwd").asText())) {
			return StandInServer.ret(-2);
		}
		if (user.path("expired").asBoolean()) {
			return StandInServer.ret(-34);
		}
		ObjectNode info = user.deepCopy();
		info.remove("password");
		info.remove("expired");
		info.put("userpwd", md5(user.path("password").asText()));
		return StandInServer.ret(new Object[] { info });
	}

	/** The lower-case md5 hex of a text, as the app sends passwords. */
	public static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
