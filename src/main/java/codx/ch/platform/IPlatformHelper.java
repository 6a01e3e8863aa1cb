/*
 * Contract for platform-specific code: report the mod and Minecraft version strings, and register
 * builtin resource packs.
 */
package codx.ch.platform;

public interface IPlatformHelper {
    public String getModVersion();

    public String getMinecraftVersion();

    public void registerBuiltinResourcePacks();
}
