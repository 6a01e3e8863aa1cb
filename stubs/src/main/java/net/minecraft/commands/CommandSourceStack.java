// Stand-in for Minecraft's command source (no part of the mod): hands each message on as a line, a failure marked "! ".
package net.minecraft.commands;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {

	private final Consumer<String> output;

	public CommandSourceStack(Consumer<String> output) {
		this.output = output;
	}

	public void sendSystemMessage(Component message) {
		this.output.accept(message.getString());
	}

	public void sendFailure(Component message) {
		// This marks a failure with "! ", while Minecraft shows it in red instead.
		this.output.accept("! " + message.getString());
	}
}
