// Stand-in for Minecraft's entity hit result (no part of the mod).
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {

	private final Entity entity;

	public EntityHitResult(Entity entity) {
		super(Type.ENTITY);
		this.entity = entity;
	}

	public Entity getEntity() {
		return this.entity;
	}
}
