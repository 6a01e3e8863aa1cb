// Stand-in for Minecraft's client world (no part of the mod).
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
