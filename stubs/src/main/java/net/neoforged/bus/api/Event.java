// Stand-in for NeoForge's event base class (no part of the mod).
package net.neoforged.bus.api;

public abstract class Event {
}
