/*
 * Checks that HudFadeConfig.load copes with a missing, unparsable or out-of-range file. A missing
 * file is written with defaults, a broken one yields defaults, and negative tick counts read back
 * as 0 while valid per-element values are kept.
 */
package codx.ch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudFadeConfigTest {

	@TempDir
	Path dir;

	@Test
	void missingFileIsWrittenWithDefaults() {
		// The config folder does not exist in the fresh temp dir, so load has to create the parent
		// folder as well as the file for the exists check to pass.
		Path path = dir.resolve("config").resolve("cleanhud-client.json");
		assertEquals(40, HudFadeConfig.load(path).get(HudElementType.AIR).holdTicks);
		assertTrue(Files.exists(path));
	}

	@Test
	void brokenFileGivesDefaults() throws Exception {
		// The JSON stops mid-array, so load returns defaults instead of throwing.
		Path path = Files.writeString(dir.resolve("broken.json"), "{\"global\": [oops");
		assertEquals(20, HudFadeConfig.load(path).get(HudElementType.AIR).fadeTicks);
	}

	@Test
	void negativeTicksAreClamped() throws Exception {
		Path path = Files.writeString(dir.resolve("negative.json"),
				"{\"global\": {\"holdTicks\": -5}, \"elements\": {\"AIR\": {\"fadeTicks\": -1, \"holdTicks\": 9}}}");
		HudFadeConfig config = HudFadeConfig.load(path);
		// HEALTH has no entry of its own, so this 0 is the global -5 clamped; the default would be
		// 40.
		assertEquals(0, config.get(HudElementType.HEALTH).holdTicks);
		assertEquals(0, config.get(HudElementType.AIR).fadeTicks);
		// A valid per-element value wins over the global one.
		assertEquals(9, config.get(HudElementType.AIR).holdTicks);
	}
}
