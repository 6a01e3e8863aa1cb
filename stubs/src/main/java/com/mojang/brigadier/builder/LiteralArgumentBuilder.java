// Stand-in for Brigadier's literal node (no part of the mod).
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

	private final String literal;

	public LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	@Override
	public boolean accept(String word, Map<String, Object> parsed) {
		return word.equals(this.literal);
	}
}
