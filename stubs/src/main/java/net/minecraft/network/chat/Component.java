// Stand-in for Minecraft's chat component (no part of the mod): plain text only.
package net.minecraft.network.chat;

public interface Component {

	String getString();

	static Component literal(String text) {
		return () -> text;
	}
}
