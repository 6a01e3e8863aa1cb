/*
 * Holds the one shared fade config and controller; init loads both from a path once, and save
 * writes the config back to that path.
 */
package codx.ch.client;

import java.nio.file.Path;

public final class HudClientState {

	public static HudFadeConfig CONFIG;
	public static HudFadeController CONTROLLER;
	private static Path path;

	private HudClientState() {
	}

	public static void init(Path configPath) {
		// Repeated calls are ignored once both exist, so a later path is never used.
		if (CONFIG != null && CONTROLLER != null) {
			return;
		}
		path = configPath;
		CONFIG = HudFadeConfig.load(configPath);
		CONTROLLER = new HudFadeController(CONFIG);
	}

	public static void save() {
		if (CONFIG != null && path != null) {
			CONFIG.save(path);
		}
	}
}
