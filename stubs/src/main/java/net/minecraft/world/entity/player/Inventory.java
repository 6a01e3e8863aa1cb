// Stand-in for Minecraft's player inventory (no part of the mod): its slots and selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {

	private final ItemStack[] items = new ItemStack[36];
	private int selected;

	public Inventory() {
		Arrays.fill(this.items, ItemStack.EMPTY);
	}

	public ItemStack getItem(int slot) {
		return this.items[slot];
	}

	public int getSelectedSlot() {
		return this.selected;
	}

	public void setSelectedSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("Invalid selected slot: " + slot);
		}
		this.selected = slot;
	}
}
