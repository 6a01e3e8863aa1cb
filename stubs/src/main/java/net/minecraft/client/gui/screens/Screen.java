// Stand-in for Minecraft's screen (no part of the mod): its widgets and size, no drawing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {

	private final Component title;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return this.title;
	}

	/** Run by the game when it sets the screen, with its scaled window size. */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		rebuildWidgets();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		this.widgets.add(widget);
		return widget;
	}

	protected void rebuildWidgets() {
		this.widgets.clear();
		init();
	}

	public List<AbstractWidget> children() {
		return this.widgets;
	}

	public void onClose() {
		this.minecraft.setScreen(null);
	}
}
