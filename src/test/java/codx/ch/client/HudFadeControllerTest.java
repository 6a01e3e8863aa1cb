/*
 * Drives HudFadeController directly, one tick() per game tick, against a default config it shares
 * with the test. It checks that a not-full element stays shown unless fadeIfNotFull is set. It
 * checks that a new player identity shows everything again. It checks that a layer which skipped
 * rendering for a tick is shown again.
 */
package codx.ch.client;

import static codx.ch.client.HudElementType.HEALTH;
import static codx.ch.client.HudElementType.HOTBAR;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HudFadeControllerTest {

	/**
	 * The same config object goes to the controller, so edits to its element settings in a test
	 * change the controller's answers.
	 */
	private final HudFadeConfig config = HudFadeConfig.defaults();
	private final HudFadeController controller = new HudFadeController(this.config);

	private void idle(int ticks) {
		for (int i = 0; i < ticks; i++) {
			this.controller.tick();
		}
	}

	@Test
	void notFullStaysUnlessFadeIfNotFull() {
		this.controller.setFullStatus(HEALTH, false);
		idle(60);
		// Sixty ticks cover the default 40 hold plus 20 fade, yet a not-full element is still
		// shown.
		assertFalse(this.controller.isHiddenByStatus(HEALTH));
		assertTrue(this.controller.isForcedVisibleByStatus(HEALTH));
		// The change shows with no tick in between, because the controller sees the shared config
		// object.
		this.config.get(HEALTH).fadeIfNotFull = true;
		assertFalse(this.controller.isForcedVisibleByStatus(HEALTH));
		assertFalse(this.controller.shouldRender(HEALTH));
	}

	@Test
	void newPlayerIdentityShowsEverything() {
		this.controller.setPlayerIdentity(1);
		this.controller.updateSignature(HOTBAR, "slot 0");
		idle(60);
		// Repeating the current identity resets nothing, so HOTBAR stays hidden.
		this.controller.setPlayerIdentity(1);
		assertTrue(this.controller.isHiddenByStatus(HOTBAR));
		this.controller.setPlayerIdentity(2);
		assertTrue(this.controller.shouldRender(HEALTH));
		idle(60);
		// After the identity change the same "slot 0" signature brings HOTBAR back, so the earlier
		// signature no longer counts.
		this.controller.updateSignature(HOTBAR, "slot 0");
		assertTrue(this.controller.shouldRender(HOTBAR));
	}

	@Test
	void layerNotDrawnOnThePreviousTickShowsAgain() {
		// Calling onRendered on every tick marks HOTBAR as drawn throughout, so it fades out
		// normally.
		for (int i = 0; i < 60; i++) {
			this.controller.tick();
			this.controller.onRendered(HOTBAR);
		}
		assertFalse(this.controller.shouldRender(HOTBAR));
		// Two ticks pass with no onRendered, so the next render follows a gap and HOTBAR shows
		// again.
		idle(2);
		this.controller.onRendered(HOTBAR);
		assertTrue(this.controller.shouldRender(HOTBAR));
	}
}
