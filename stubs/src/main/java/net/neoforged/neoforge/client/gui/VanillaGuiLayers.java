// Stand-in for NeoForge's list of vanilla HUD layers (no part of the mod): the layers the mod maps.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class VanillaGuiLayers {

	/** Every layer below, in the order the game draws them. */
	public static final List<Identifier> ORDER = new ArrayList<>();

	public static final Identifier CROSSHAIR = layer("crosshair");
	public static final Identifier HOTBAR = layer("hotbar");
	public static final Identifier CONTEXTUAL_INFO_BAR_BACKGROUND = layer("contextual_info_bar_background");
	public static final Identifier PLAYER_HEALTH = layer("player_health");
	public static final Identifier ARMOR_LEVEL = layer("armor_level");
	public static final Identifier FOOD_LEVEL = layer("food_level");
	public static final Identifier VEHICLE_HEALTH = layer("vehicle_health");
	public static final Identifier AIR_LEVEL = layer("air_level");
	public static final Identifier CONTEXTUAL_INFO_BAR = layer("contextual_info_bar");
	public static final Identifier EXPERIENCE_LEVEL = layer("experience_level");
	public static final Identifier SELECTED_ITEM_NAME = layer("selected_item_name");
	public static final Identifier EFFECTS = layer("effects");
	public static final Identifier BOSS_OVERLAY = layer("boss_overlay");

	private VanillaGuiLayers() {
	}

	private static Identifier layer(String path) {
		Identifier id = new Identifier("minecraft", path);
		ORDER.add(id);
		return id;
	}
}
