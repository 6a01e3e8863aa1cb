// Stand-in for Minecraft's item stack (no part of the mod): the stand-in game has only the empty stack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {

	public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0, "Air");

	private final String item;
	private final int count;
	private final String name;

	private ItemStack(String item, int count, String name) {
		this.item = item;
		this.count = count;
		this.name = name;
	}

	public String getItem() {
		return this.item;
	}

	public int getCount() {
		return this.count;
	}

	public Component getHoverName() {
		return Component.literal(this.name);
	}
}
