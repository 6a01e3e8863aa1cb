package codx.ch.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;

/**
 * JSON-backed fade settings, one set per element type. Elements start as copies of global, so
 * editing an element never changes global.
 */
public final class HudFadeConfig {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static final class Settings {
		public boolean fadeEnabled = true;
		public boolean fadeIfNotFull = false;
		public int holdTicks = 40;
		public int fadeTicks = 20;

		public Settings copy() {
			Settings copy = new Settings();
			copy.fadeEnabled = this.fadeEnabled;
			copy.fadeIfNotFull = this.fadeIfNotFull;
			copy.holdTicks = this.holdTicks;
			copy.fadeTicks = this.fadeTicks;
			return copy;
		}
	}

	public Settings global = new Settings();
	public Map<HudElementType, Settings> elements = new EnumMap<>(HudElementType.class);

	public static HudFadeConfig defaults() {
		HudFadeConfig config = new HudFadeConfig();
		config.fillMissing();
		return config;
	}

	/**
	 * A missing or unparseable file is replaced by defaults, and they are written back to disk. An
	 * empty file parses to null and also yields defaults, but that file is not rewritten.
	 */
	public static HudFadeConfig load(Path path) {
		if (!Files.exists(path)) {
			HudFadeConfig defaults = defaults();
			defaults.save(path);
			return defaults;
		}
		try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
			HudFadeConfig loaded = GSON.fromJson(reader, HudFadeConfig.class);
			if (loaded == null) {
				loaded = defaults();
			}
			// Repairs null sections and negative tick values read from the file.
			loaded.fillMissing();
			return loaded;
		} catch (IOException | JsonParseException ignored) {
			HudFadeConfig defaults = defaults();
			defaults.save(path);
			return defaults;
		}
	}

	/**
	 * Write failures are dropped silently; the in-memory config is unchanged.
	 */
	public void save(Path path) {
		try {
			Files.createDirectories(path.getParent());
			try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
				GSON.toJson(this, writer);
			}
		} catch (IOException ignored) {
		}
	}

	public Settings get(HudElementType element) {
		// On first access this stores a copy of global, so later edits stay with that element.
		return this.elements.computeIfAbsent(element, key -> this.global.copy());
	}

	public void setAllFromGlobal() {
		for (HudElementType type : HudElementType.values()) {
			this.elements.put(type, this.global.copy());
		}
	}

	public void resetElement(HudElementType type) {
		this.elements.put(type, this.global.copy());
	}

	/**
	 * Global is clamped first, so element entries missing from the file inherit non-negative
	 * values. Entries that are present are kept and only clamped.
	 */
	private void fillMissing() {
		if (this.global == null) {
			this.global = new Settings();
		}
		this.global.holdTicks = Math.max(0, this.global.holdTicks);
		this.global.fadeTicks = Math.max(0, this.global.fadeTicks);
		if (this.elements == null) {
			this.elements = new EnumMap<>(HudElementType.class);
		}
		for (HudElementType type : HudElementType.values()) {
			Settings settings = this.elements.get(type);
			if (settings == null) {
				settings = this.global.copy();
				this.elements.put(type, settings);
			}
			settings.holdTicks = Math.max(0, settings.holdTicks);
			settings.fadeTicks = Math.max(0, settings.fadeTicks);
		}
	}
}
