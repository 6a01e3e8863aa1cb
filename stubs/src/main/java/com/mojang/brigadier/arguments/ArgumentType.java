// Stand-in for Brigadier's argument type (no part of the mod): parses one typed word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface ArgumentType<T> {
	T parse(String word) throws CommandSyntaxException;
}
