// Stand-in for NeoForge's event bus (no part of the mod): learns a listener's event type with typetools.
package net.neoforged.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

public class EventBus implements IEventBus {

	private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener) {
		Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
		if (type == TypeResolver.Unknown.class) {
			throw new IllegalArgumentException("Cannot tell the event type of " + listener);
		}
		this.listeners.add(Map.entry(type, (Consumer<Event>) listener));
	}

	@Override
	public <T extends Event> T post(T event) {
		// Calls every matching listener in the order added, cancelled or not; NeoForge by default
		// skips later listeners once an event is cancelled.
		for (Map.Entry<Class<?>, Consumer<Event>> listener : List.copyOf(this.listeners)) {
			if (listener.getKey().isInstance(event)) {
				listener.getValue().accept(event);
			}
		}
		return event;
	}
}
