// Stand-in for Minecraft's text box (no part of the mod).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

	private String value = "";

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(message);
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
