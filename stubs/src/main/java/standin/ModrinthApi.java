// Stand-in for Modrinth's API (no part of the mod): GET /v2/project/{slug}/version on 127.0.0.1, from a data file.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.StreamSupport;

public final class ModrinthApi {

	private ModrinthApi() {
	}

	/** Arguments: PORT DATA_FILE. */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("Modrinth stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/v2");
	}

	/** Serves the data file, an object of versions by project slug, on the port (0: a free one). */
	public static HttpServer start(int port, Path data) throws IOException {
		JsonObject projects = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/v2/project/", exchange -> {
			String[] path = exchange.getRequestURI().getPath().split("/");
			if (path.length != 5 || !path[4].equals("version") || !projects.has(path[3])) {
				respond(exchange, 404, "{\"error\":\"not_found\"}");
				return;
			}
			Map<String, String> query = new HashMap<>();
			String rawQuery = exchange.getRequestURI().getQuery();
			for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
				String[] keyValue = pair.split("=", 2);
				query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
			}
			JsonArray found = new JsonArray();
			StreamSupport.stream(projects.getAsJsonArray(path[3]).spliterator(), false)
					.map(JsonElement::getAsJsonObject)
					.filter(version -> matches(version, "loaders", query) && matches(version, "game_versions", query))
					.sorted(Comparator.comparing((JsonObject version) -> version.get("date_published").getAsString()).reversed())
					.forEach(found::add);
			respond(exchange, 200, found.toString());
		});
		server.start();
		return server;
	}

	/** Whether the version lists one of the values the query asks for under the key (any, when it asks nothing). */
	private static boolean matches(JsonObject version, String key, Map<String, String> query) {
		if (!query.containsKey(key)) {
			return true;
		}
		JsonArray wanted = JsonParser.parseString(query.get(key)).getAsJsonArray();
		return wanted.asList().stream().anyMatch(version.getAsJsonArray(key)::contains);
	}

	private static void respond(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
