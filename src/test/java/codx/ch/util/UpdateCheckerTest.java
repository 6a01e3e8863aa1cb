/*
 * Starts a local HTTP server from a JSON file with ModrinthApi and points the update checker at it
 * through the cleanhud.modrinthApi system property. It captures System.out to read the console
 * lines. One test loads the mod into a fresh game and polls for the update-available line. The
 * other stops the server and expects a check run by hand to print a failure line.
 */
package codx.ch.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.ch.neoforge.CleanHUDNeoForge;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ModrinthApi;

class UpdateCheckerTest {

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private HttpServer api;

	@BeforeEach
	void startApi() throws Exception {
		// Port 0 lets the system pick a free port, which the next line reads back for the URL.
		this.api = ModrinthApi.start(0, Path.of("stubs", "modrinth-versions.json"));
		System.setProperty("cleanhud.modrinthApi", "http://127.0.0.1:" + this.api.getAddress().getPort() + "/v2");
		System.setOut(new PrintStream(this.output, true));
	}

	@AfterEach
	void stopApi() {
		// System.out is restored before the server stops so later tests print to the real console.
		System.setOut(this.console);
		this.api.stop(0);
	}

	@Test
	void serverStartTellsOfTheNewestNeoForgeVersionForItsGame(@TempDir Path dir) throws Exception {
		new Main(dir, System.out).load(List.of(CleanHUDNeoForge.class.getName()));
		String line = "[CleanHUD] Update available: 1.0.0 -> 1.1.0 (https://modrinth.com/mod/cleanhud)";
		// The line arrives later than load returns, so this polls every 100 ms for up to 100
		// tries, about 10 s, before the assertion.
		for (int i = 0; i < 100 && !this.output.toString().contains(line); i++) {
			Thread.sleep(100);
		}
		assertTrue(this.output.toString().contains(line), this.output.toString());
	}

	@Test
	void unreachableApiPrintsOneFailureLine() {
		// With the server stopped, the connection is refused.
		this.api.stop(0);
		// join waits for the check to end, so the output can be read at once.
		UpdateChecker.checkNow(new MinecraftServer()).join();
		assertTrue(this.output.toString().startsWith("[CleanHUD] Update check failed: java.net.ConnectException"), this.output.toString());
	}
}
