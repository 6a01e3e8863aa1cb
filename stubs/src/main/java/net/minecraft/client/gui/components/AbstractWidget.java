// Stand-in for Minecraft's widget base (no part of the mod): text and state, no drawing.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

	public boolean active = true;
	private final Component message;

	protected AbstractWidget(Component message) {
		this.message = message;
	}

	public Component getMessage() {
		return this.message;
	}

	/** What a click on the widget does; nothing by default. */
	public void onPress() {
	}
}
