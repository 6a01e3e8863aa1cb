/*
 * Sends chat commands through the shared test game and checks both the reply lines and the config
 * file the mod saves. /ch and /cleanhud reach the same commands. "all" changes every element while
 * a name changes only that one. Reset restores defaults. Bad input gets a line marked "! " and
 * leaves saved values alone.
 */
package codx.ch.neoforge;

import static codx.ch.client.HudElementType.BOSS_BAR;
import static codx.ch.client.HudElementType.HEALTH;
import static codx.ch.client.HudElementType.HUNGER;
import static codx.ch.neoforge.TestGame.play;
import static codx.ch.neoforge.TestGame.saved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.ch.client.HudElementType;

import org.junit.jupiter.api.Test;

class CommandsTest {

	@Test
	void commandsAnswerAndSaveTheConfig() throws Exception {
		assertEquals("CleanHUD: elements=" + HudElementType.allNamesCsv(), play("/ch status"));
		// The long name /cleanhud reaches the same command as /ch.
		assertEquals("CleanHUD health hold=100", play("/cleanhud hold health 100"));
		assertEquals("CleanHUD health -> fade=true, hold=100, fadeTicks=20", play("/ch status health"));
		assertEquals(100, saved().get(HEALTH).holdTicks);
	}

	@Test
	void allChangesEveryElementAndOneOnlyItself() throws Exception {
		assertEquals("CleanHUD all fade=false", play("/ch fade all false"));
		play("/ch reset health", "/ch fadeTicks hunger 5");
		// Resetting health puts its fade back to true, while boss_bar keeps the false set by
		// "all".
		assertTrue(saved().get(HEALTH).fadeEnabled);
		assertFalse(saved().get(BOSS_BAR).fadeEnabled);
		assertEquals(5, saved().get(HUNGER).fadeTicks);
		assertEquals("CleanHUD all reset=true", play("/ch reset all"));
		assertTrue(saved().get(BOSS_BAR).fadeEnabled);
		assertEquals(20, saved().get(HUNGER).fadeTicks);
	}

	@Test
	void wrongInputFailsAndChangesNothing() throws Exception {
		// The game and its saved config outlive each test, so the value that must survive the bad
		// commands is set here rather than taken from defaults.
		play("/ch hold health 7");
		assertEquals("! Unknown element: bogus. Use one of: " + HudElementType.allNamesCsv(), play("/ch hold bogus 5"));
		// Argument parsing fails before the command runs, so the text comes from the integer
		// argument type and nothing is saved.
		assertEquals("! Integer must not be less than 0, found -3", play("/ch hold health -3"));
		assertEquals("! Invalid integer 'x'", play("/ch hold health x"));
		assertEquals("! Invalid boolean, expected true or false but found 'maybe'", play("/ch fade health maybe"));
		// A command missing its last argument is reported as unknown or incomplete.
		assertEquals("! Unknown or incomplete command: ch hold health", play("/ch hold health"));
		assertEquals(7, saved().get(HEALTH).holdTicks);
		assertTrue(saved().get(HEALTH).fadeEnabled);
	}
}
