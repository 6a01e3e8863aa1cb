// Stand-in for Brigadier's dispatcher (no part of the mod): parses a typed line word by word along the tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {

	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	/**
	 * Keeps the builder and returns nothing here, unlike Brigadier, where register builds the
	 * command node, merges it into the tree and returns it.
	 */
	public void register(LiteralArgumentBuilder<S> command) {
		this.roots.add(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		List<ArgumentBuilder<S, ?>> children = this.roots;
		ArgumentBuilder<S, ?> node = null;
		Map<String, Object> parsed = new HashMap<>();
		for (String word : input.trim().split(" +")) {
			ArgumentBuilder<S, ?> next = null;
			CommandSyntaxException error = null;
			// literals before arguments
			for (ArgumentBuilder<S, ?> child : children.stream()
					.sorted(Comparator.comparing(child -> child instanceof RequiredArgumentBuilder)).toList()) {
				try {
					if (child.accept(word, parsed)) {
						next = child;
						break;
					}
				} catch (CommandSyntaxException e) {
					error = e;
				}
			}
			if (next == null) {
				throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command: " + input);
			}
			node = next;
			children = next.getArguments();
		}
		if (node == null || node.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source, parsed));
	}
}
