/*
 * Opens the settings screen in the shared test game and works it by widget index with "type",
 * "click" and "screen" lines. The test compares the listed widgets with the saved config file.
 */
package codx.ch.neoforge;

import static codx.ch.client.HudElementType.HEALTH;
import static codx.ch.neoforge.TestGame.play;
import static codx.ch.neoforge.TestGame.saved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConfigScreenTest {

	// widgets of a page: 6 row labels, then per column (+6 for the second) its label, fade cycle (7),
	// hold box (8), fade box (9), fade-if-not-full (10) and Reset (11); then Prev (18), Next (19), Apply (20), Done (21)

	@Test
	void commandOpensTheScreenThatEditsAndSavesTheConfig() throws Exception {
		String page = play("/ch", "tick", "screen");
		assertTrue(page.contains("CleanHUD Settings\n0 StringWidget UI Item"), page);
		assertTrue(page.contains("6 StringWidget health\n7 CycleButton ON\n8 EditBox 40"), page);
		assertTrue(page.contains("12 StringWidget hunger") && page.contains("18 Button < Prev (inactive)"), page);
		// Apply (20) writes the typed hold of 100 to the file.
		play("type 8 100", "click 20");
		assertEquals(100, saved().get(HEALTH).holdTicks);
		// Done (21) saves the toggled fade-if-not-full and also closes the screen, so "screen"
		// then reports none.
		play("click 10", "click 21");
		assertTrue(saved().get(HEALTH).fadeIfNotFull);
		assertEquals("no screen", play("screen"));
	}

	@Test
	void nextStopsAtTheLastPage() throws Exception {
		// Five Next clicks go beyond the last page; the page stays on status_effects and boss_bar
		// and Next turns inactive.
		String page = play("/ch menu", "tick", "click 19", "click 19", "click 19", "click 19", "click 19", "screen");
		assertTrue(page.contains("6 StringWidget status_effects") && page.contains("12 StringWidget boss_bar"), page);
		assertTrue(page.contains("19 Button Next > (inactive)"), page);
		// esc closes the screen so the next test in the shared game starts without one.
		play("esc");
	}

	@Test
	void badTicksAreRefusedAndResetTakesTheGlobalSettings() throws Exception {
		play("/ch hold health 15", "/ch fadeTicks health 15", "/ch", "tick", "type 8 abc", "type 9 -5", "click 20");
		assertEquals(15, saved().get(HEALTH).holdTicks);
		assertEquals(0, saved().get(HEALTH).fadeTicks);
		// Reset (11) fills the boxes with the global 40 and 20, and Apply saves them.
		assertTrue(play("click 11", "click 20", "screen").contains("8 EditBox 40\n9 EditBox 20"));
		assertEquals(40, saved().get(HEALTH).holdTicks);
		play("esc");
	}
}
