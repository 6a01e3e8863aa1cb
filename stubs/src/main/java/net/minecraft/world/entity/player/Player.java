// Stand-in for Minecraft's player (no part of the mod): the members the mod reads.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {

	private final FoodData foodData = new FoodData();
	private final Inventory inventory = new Inventory();
	public int experienceLevel;
	public float experienceProgress;

	public FoodData getFoodData() {
		return this.foodData;
	}

	public Inventory getInventory() {
		return this.inventory;
	}

	public ItemStack getMainHandItem() {
		return this.inventory.getItem(this.inventory.getSelectedSlot());
	}
}
