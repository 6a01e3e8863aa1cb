// Stand-in for NeoForge's FMLEnvironment (no part of the mod): the stand-in game is a client.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {

	private FMLEnvironment() {
	}

	public static Dist getDist() {
		return Dist.CLIENT;
	}
}
