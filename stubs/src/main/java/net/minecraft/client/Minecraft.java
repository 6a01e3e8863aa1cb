// Stand-in for Minecraft's client (no part of the mod): the state the mod reads, and its task queue.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {

	private static final Minecraft INSTANCE = new Minecraft();
	/** The default window (854 x 480) at GUI scale 2. */
	private static final int SCALED_WIDTH = 427;
	private static final int SCALED_HEIGHT = 240;

	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	public LocalPlayer player;
	public ClientLevel level;
	public HitResult hitResult;
	public Screen screen;
	public final Font font = new Font();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			// The size is always 427 by 240 here, while Minecraft uses the window's current scaled
			// size.
			screen.init(this, SCALED_WIDTH, SCALED_HEIGHT);
		}
	}

	/** Hands the task to the next tick. */
	public void execute(Runnable task) {
		this.tasks.add(task);
	}

	public void runAllTasks() {
		for (Runnable task; (task = this.tasks.poll()) != null; ) {
			task.run();
		}
	}
}
