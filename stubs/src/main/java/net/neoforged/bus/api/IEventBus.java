// Stand-in for NeoForge's event bus interface (no part of the mod).
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
	/** Registers a listener for the event type that its parameter names. */
	<T extends Event> void addListener(Consumer<T> listener);

	/** Calls, in the order they were added, every listener whose event type the event is. */
	<T extends Event> T post(T event);
}
