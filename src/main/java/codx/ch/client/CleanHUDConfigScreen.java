/*
 * Holds no members and cannot be instantiated, so it has no behavior.
 */
package codx.ch.client;

public final class CleanHUDConfigScreen {

	private CleanHUDConfigScreen() {
	}
}
