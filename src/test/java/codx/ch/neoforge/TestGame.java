package codx.ch.neoforge;

import codx.ch.client.HudFadeConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

/** The stand-in game with the mod loaded as NeoForge loads it, once per test JVM. */
final class TestGame {

	private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
	private static Path dir;
	private static Main game;

	private TestGame() {
	}

	/** Plays the lines and returns what they printed. */
	static String play(String... lines) throws Exception {
		// The game is made once per JVM, so config and state carry over between tests.
		if (game == null) {
			dir = Files.createTempDirectory("cleanhud");
			game = new Main(dir, new PrintStream(OUTPUT, true));
			game.load(List.of(CleanHUDNeoForge.class.getName()));
		}
		// Only what these lines print is returned.
		OUTPUT.reset();
		for (String line : lines) {
			game.handle(line);
		}
		return OUTPUT.toString().trim();
	}

	/** The config file as the mod saved it. */
	static HudFadeConfig saved() {
		// This reads the file, so it shows what was saved, not what is held in memory.
		return HudFadeConfig.load(dir.resolve("config").resolve("cleanhud-client.json"));
	}
}
