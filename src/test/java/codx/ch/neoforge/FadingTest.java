/*
 * Plays ticks in the shared test game and reads the "hud:" line listing the layers drawn. Every
 * layer is drawn at first and none after 70 idle ticks. A slot change, a health drop or turning
 * fade off for hunger each bring back only the layers concerned.
 */
package codx.ch.neoforge;

import static codx.ch.neoforge.TestGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FadingTest {

	@Test
	void idleLayersFadeAndChangedOnesShowAgain() throws Exception {
		assertEquals("hud: minecraft:crosshair minecraft:hotbar minecraft:contextual_info_bar_background"
				+ " minecraft:player_health minecraft:armor_level minecraft:food_level minecraft:vehicle_health"
				+ " minecraft:air_level minecraft:contextual_info_bar minecraft:experience_level"
				+ " minecraft:selected_item_name minecraft:effects minecraft:boss_overlay", play("tick"));
		// Seventy ticks exceed the default 40 hold plus 20 fade.
		assertEquals("hud:", play("tick 70"));
		assertEquals("hud: minecraft:hotbar", play("player slot 3", "tick"));
		// Health 12 is below the maximum of 20, so player_health stays after 100 ticks.
		assertEquals("hud: minecraft:player_health", play("player health 12", "tick 100"));
		assertEquals("CleanHUD hunger fade=false\nhud: minecraft:player_health minecraft:food_level",
				play("/ch fade hunger false", "tick 100"));
	}
}
