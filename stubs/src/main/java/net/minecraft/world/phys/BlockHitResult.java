// Stand-in for Minecraft's block hit result (no part of the mod).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {

	private final BlockPos pos;
	private final String direction;

	public BlockHitResult(BlockPos pos, String direction) {
		super(Type.BLOCK);
		this.pos = pos;
		this.direction = direction;
	}

	public BlockPos getBlockPos() {
		return this.pos;
	}

	public String getDirection() {
		return this.direction;
	}
}
