/*
 * Builds a Modrinth version query for NeoForge and the server's game version and sends it
 * asynchronously. It prints to standard output when the first listed version differs from the
 * running one. Every failure, including a non-200 status or unreadable JSON, is printed and
 * swallowed, so the returned future completes normally.
 */
package codx.ch.util;

import codx.ch.CleanHUDMod;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import net.minecraft.server.MinecraftServer;

/** Asks Modrinth, off the server thread, whether a newer version of the mod is out. */
public final class UpdateChecker {

	private UpdateChecker() {
	}

	public static CompletableFuture<Void> checkNow(MinecraftServer server) {
		// The system property can point the check at another API base, such as a local server.
		String api = System.getProperty("cleanhud.modrinthApi", "https://api.modrinth.com/v2");
		String query = "loaders=" + encode("[\"neoforge\"]")
				+ "&game_versions=" + encode("[\"" + server.getServerVersion() + "\"]");
		URI uri = URI.create(api + "/project/" + CleanHUDMod.MODRINTH_SLUG + "/version?" + query);
		return HttpClient.newHttpClient()
				.sendAsync(HttpRequest.newBuilder(uri).GET().build(), HttpResponse.BodyHandlers.ofString())
				.thenAccept(response -> {
					if (response.statusCode() != 200) {
						throw new IllegalStateException("HTTP " + response.statusCode());
					}
					JsonArray versions = JsonParser.parseString(response.body()).getAsJsonArray();
					if (versions.isEmpty()) {
						return;
					}
					// The first entry is taken as the newest, so this relies on the order of the
					// API's list.
					String newest = versions.get(0).getAsJsonObject().get("version_number").getAsString();
					if (!newest.equals(CleanHUDMod.MOD_VERSION)) {
						System.out.println("[CleanHUD] Update available: " + CleanHUDMod.MOD_VERSION + " -> " + newest
								+ " (https://modrinth.com/mod/" + CleanHUDMod.MODRINTH_SLUG + ")");
					}
				})
				.exceptionally(error -> {
					// Failures from earlier stages arrive wrapped in CompletionException, so the
					// cause inside is printed.
					Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
					System.out.println("[CleanHUD] Update check failed: " + cause);
					return null;
				});
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
