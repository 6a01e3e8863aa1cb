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
import java.util.List;
import java.util.Map;
import java.util.stream.StreamSupport;

public final class ModrinthApi {

	/** A version is listed when, for each of these the query names, it has one of the values asked for. */
	private static final List<String> FILTERS = List.of("loaders", "game_versions");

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
			// the JSON arrays asked for, by filter
			Map<String, JsonArray> wanted = new HashMap<>();
			String rawQuery = exchange.getRequestURI().getQuery();
			for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
				String[] keyValue = pair.split("=", 2);
				if (FILTERS.contains(keyValue[0]) && keyValue.length > 1) {
					wanted.put(keyValue[0], JsonParser.parseString(keyValue[1]).getAsJsonArray());
				}
			}
			JsonArray found = new JsonArray();
			StreamSupport.stream(projects.getAsJsonArray(path[3]).spliterator(), false)
					.map(JsonElement::getAsJsonObject)
					.filter(version -> wanted.entrySet().stream().allMatch(
							filter -> filter.getValue().asList().stream().anyMatch(version.getAsJsonArray(filter.getKey())::contains)))
					.sorted(Comparator.comparing((JsonObject version) -> version.get("date_published").getAsString()).reversed())
					.forEach(found::add);
			respond(exchange, 200, found.toString());
		});
		server.start();
		return server;
	}

	private static void respond(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
