package codx.ch;

import codx.ch.util.Registers;

import java.io.InputStream;
import java.util.Properties;

/** CleanHUD — common entry point. */
public class CleanHUDMod {

	public static final String MOD_ID = "ch";
	/** Modrinth slug read from {@code mod-metadata.properties}, falling back to the mod id. */
	public static final String MODRINTH_SLUG = readMetadata("modrinth_slug", MOD_ID);
	/** The running version, {@code mod_version} in the same file. */
	public static final String MOD_VERSION = readMetadata("mod_version", "unknown");

	/**
	 * Looks up one key in the classpath properties file. Returns the fallback when the file is
	 * absent or unreadable, or when the value is blank after trimming. The file is reopened on
	 * every call.
	 */
	private static String readMetadata(String key, String fallback) {
		Properties p = new Properties();
		try (InputStream in = CleanHUDMod.class.getClassLoader().getResourceAsStream("mod-metadata.properties")) {
			if (in != null) {
				p.load(in);
				String value = p.getProperty(key, "").trim();
				if (!value.isEmpty()) {
					return value;
				}
			}
		} catch (Exception ignored) {
		}
		return fallback;
	}

	public static final String MOD_SAYS = MOD_ID + ": ";

	/** Full common setup: registers chunk generator + data packs. */
	public static void commonInit() {
		commonInit(true);
	}

	/**
	 * @param registerChunkGenerator whether {@link Registers#RegisterChunkGenerator()} runs here
	 */
	public static void commonInit(boolean registerChunkGenerator) {
		// Passing false skips only the chunk generator; data packs are registered either way.
		if (registerChunkGenerator) {
			Registers.RegisterChunkGenerator();
		}
		Registers.RegisterDataPacks();
		System.out.println("[CleanHUD] Common init complete.");
	}

	@Deprecated
	public static void init() {
		commonInit();
	}
}
