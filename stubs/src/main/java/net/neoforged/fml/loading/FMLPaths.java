// Stand-in for NeoForge's FMLPaths (no part of the mod): the loader sets the game folder.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	GAMEDIR;

	private Path path = Path.of(".");

	public Path get() {
		return this.path;
	}

	public void set(Path path) {
		this.path = path;
	}
}
