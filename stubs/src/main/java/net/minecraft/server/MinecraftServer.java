// Stand-in for Minecraft's server (no part of the mod): the stand-in game's integrated server.
package net.minecraft.server;

public class MinecraftServer {

	public String getServerVersion() {
		return "1.21.11";
	}
}
