/*
 * Lists the HUD elements the mod handles and turns each one into, and back from, the lowercase
 * word used in commands.
 */
package codx.ch.client;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

public enum HudElementType {
	HEALTH,
	HUNGER,
	ARMOR,
	AIR,
	EXPERIENCE,
	MOUNT_HEALTH,
	HOTBAR,
	CROSSHAIR,
	HELD_ITEM,
	STATUS_EFFECTS,
	BOSS_BAR;

	public String commandName() {
		return name().toLowerCase(Locale.ROOT);
	}

	/**
	 * The match ignores case, so "Boss_Bar" gives BOSS_BAR; an unknown word or null gives null.
	 */
	public static HudElementType parse(String raw) {
		for (HudElementType type : values()) {
			if (type.commandName().equalsIgnoreCase(raw)) {
				return type;
			}
		}
		return null;
	}

	public static String allNamesCsv() {
		return Arrays.stream(values()).map(HudElementType::commandName).collect(Collectors.joining(", "));
	}
}
