// Stand-in for Brigadier's argument node (no part of the mod).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {

	private final String name;
	private final ArgumentType<T> type;

	public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public boolean accept(String word, Map<String, Object> parsed) throws CommandSyntaxException {
		// Unlike Brigadier's builders, which only build nodes, this one parses the word itself.
		parsed.put(this.name, this.type.parse(word));
		return true;
	}
}
