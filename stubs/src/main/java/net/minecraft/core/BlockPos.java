// Stand-in for Minecraft's block position (no part of the mod).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {

	/** The position packed into one long: 26 bits of x, 12 of y, 26 of z. */
	public long asLong() {
		return ((long) this.x & 0x3FFFFFFL) << 38 | ((long) this.y & 0xFFFL) << 26 | ((long) this.z & 0x3FFFFFFL);
	}
}
