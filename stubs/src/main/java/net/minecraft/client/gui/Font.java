// Stand-in for Minecraft's font (no part of the mod): nothing is drawn.
package net.minecraft.client.gui;

public class Font {
}
