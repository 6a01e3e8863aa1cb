// Stand-in for Minecraft's living entity (no part of the mod): the members the mod reads.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.world.effect.MobEffectInstance;

public class LivingEntity extends Entity {

	public float health = 20.0F;
	public float maxHealth = 20.0F;
	public float absorption;
	public int armor;
	public final Collection<MobEffectInstance> effects = new ArrayList<>();

	public float getHealth() {
		return this.health;
	}

	public float getMaxHealth() {
		return this.maxHealth;
	}

	public float getAbsorptionAmount() {
		return this.absorption;
	}

	public int getArmorValue() {
		return this.armor;
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return this.effects;
	}
}
