// Stand-in for NeoForge's game event bus holder (no part of the mod).
package net.neoforged.neoforge.common;

import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {

	public static final IEventBus EVENT_BUS = new EventBus();

	private NeoForge() {
	}
}
