// Stand-in game (no part of the mod): plays the part of Minecraft and NeoForge's loader, driven by typed lines (see README).
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Unlike Minecraft's client entry point, which starts the real game, this one constructs the named
 * mod classes. It then plays lines from standard input as ticks, player changes, screen clicks and
 * chat commands.
 */
public final class Main {

	private final Path gameDir;
	private final PrintStream out;
	private final Minecraft minecraft = Minecraft.getInstance();
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public Main(Path gameDir, PrintStream out) {
		this.gameDir = gameDir;
		this.out = out;
	}

	/** Arguments: [--gameDir DIR] and the mod class names. */
	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of("run");
		List<String> mods = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--gameDir")) {
				gameDir = Path.of(args[++i]);
			} else {
				mods.add(args[i]);
			}
		}
		Main game = new Main(gameDir, System.out);
		game.load(mods);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && game.handle(line.trim()); line = in.readLine()) {
		}
	}

	/** Constructs the mods as NeoForge does, joins a world with the integrated server started, and runs one tick. */
	public void load(List<String> modClasses) throws ReflectiveOperationException {
		FMLPaths.GAMEDIR.set(this.gameDir);
		for (String name : modClasses) {
			Class<?> mod = Class.forName(name);
			if (!mod.isAnnotationPresent(Mod.class)) {
				throw new IllegalArgumentException(name + " has no @Mod annotation");
			}
			mod.getConstructor(IEventBus.class).newInstance(new EventBus());
		}
		NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(this.dispatcher));
		this.minecraft.player = new LocalPlayer();
		this.minecraft.level = new ClientLevel();
		this.minecraft.hitResult = new HitResult(HitResult.Type.MISS);
		NeoForge.EVENT_BUS.post(new ServerStartedEvent(new MinecraftServer()));
		tick(1);
	}

	/** Plays one typed line; false once the game should end. */
	public boolean handle(String line) {
		String[] words = line.split(" ", 3);
		try {
			switch (words[0]) {
				case "quit" -> {
					return false;
				}
				case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
				case "player" -> setPlayer(words[1], words[2]);
				case "screen" -> printScreen();
				case "click" -> {
					AbstractWidget widget = widget(words[1]);
					if (widget.active) {
						widget.onPress();
					}
				}
				case "type" -> ((EditBox) widget(words[1])).setValue(words.length > 2 ? words[2] : "");
				case "esc" -> {
					if (this.minecraft.screen != null) {
						this.minecraft.screen.onClose();
					}
				}
				case "" -> {
				}
				default -> {
					if (!line.startsWith("/")) {
						throw new IllegalArgumentException("unknown line: " + line);
					}
					this.dispatcher.execute(line.substring(1), new CommandSourceStack(this.out::println));
				}
			}
		} catch (CommandSyntaxException | RuntimeException e) {
			this.out.println("! " + e.getMessage());
		}
		return true;
	}

	private void tick(int count) {
		List<Identifier> drawn = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// Each tick posts one client tick event and then one pass of layer events, whereas the
			// game renders frames on their own schedule, apart from ticks.
			NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
			this.minecraft.runAllTasks();
			drawn.clear();
			for (Identifier layer : VanillaGuiLayers.ORDER) {
				// Nothing is drawn here: a layer is only listed when no listener cancels its Pre
				// event.
				if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(layer)).isCanceled()) {
					drawn.add(layer);
				}
			}
		}
		this.out.println("hud:" + drawn.stream().map(layer -> " " + layer).reduce("", String::concat));
	}

	private void setPlayer(String field, String value) {
		LocalPlayer player = this.minecraft.player;
		switch (field) {
			case "health" -> player.health = Float.parseFloat(value);
			case "food" -> player.getFoodData().setFoodLevel(Integer.parseInt(value));
			case "xp" -> player.experienceLevel = Integer.parseInt(value);
			case "armor" -> player.armor = Integer.parseInt(value);
			case "air" -> player.airSupply = Integer.parseInt(value);
			case "slot" -> player.getInventory().setSelectedSlot(Integer.parseInt(value));
			default -> throw new IllegalArgumentException("unknown player field: " + field);
		}
	}

	private AbstractWidget widget(String index) {
		if (this.minecraft.screen == null) {
			throw new IllegalStateException("no screen");
		}
		return this.minecraft.screen.children().get(Integer.parseInt(index));
	}

	private void printScreen() {
		if (this.minecraft.screen == null) {
			this.out.println("no screen");
			return;
		}
		this.out.println(this.minecraft.screen.getTitle().getString());
		List<AbstractWidget> widgets = this.minecraft.screen.children();
		for (int i = 0; i < widgets.size(); i++) {
			AbstractWidget widget = widgets.get(i);
			String text = widget instanceof EditBox box ? box.getValue() : widget.getMessage().getString();
			this.out.println(i + " " + widget.getClass().getSimpleName() + " " + text + (widget.active ? "" : " (inactive)"));
		}
	}
}
