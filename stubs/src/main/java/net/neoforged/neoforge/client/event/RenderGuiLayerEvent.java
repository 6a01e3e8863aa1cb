// Stand-in for NeoForge's HUD layer render event (no part of the mod).
package net.neoforged.neoforge.client.event;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public abstract class RenderGuiLayerEvent extends Event {

	private final Identifier name;

	protected RenderGuiLayerEvent(Identifier name) {
		this.name = name;
	}

	public Identifier getName() {
		return this.name;
	}

	/** Posted before a layer is drawn; a cancelled layer is not drawn. */
	public static class Pre extends RenderGuiLayerEvent {
		private boolean canceled;

		public Pre(Identifier name) {
			super(name);
		}

		public void setCanceled(boolean canceled) {
			this.canceled = canceled;
		}

		public boolean isCanceled() {
			return this.canceled;
		}
	}
}
