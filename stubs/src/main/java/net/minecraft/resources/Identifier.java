// Stand-in for Minecraft's resource identifier (no part of the mod).
package net.minecraft.resources;

public record Identifier(String namespace, String path) {

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
