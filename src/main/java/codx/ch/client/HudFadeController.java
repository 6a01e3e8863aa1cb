/*
 * Counts ticks and records, for each element, the tick of its last change; shouldRender stays true
 * until the configured hold plus fade ticks have passed since that change. A change comes from
 * markChanged, from a new signature, or from rendering again after a gap. A different player
 * identity clears all signatures and restarts every timer. A false full status with fadeIfNotFull
 * off keeps an element visible.
 */
package codx.ch.client;

import java.util.Arrays;
import java.util.Objects;

/** Decides, tick by tick, which HUD elements are idle long enough to fade out. */
public final class HudFadeController {

	private static final int COUNT = HudElementType.values().length;

	private final HudFadeConfig config;
	private final long[] changedAt = new long[COUNT];
	private final long[] renderedAt = new long[COUNT];
	private final Object[] signatures = new Object[COUNT];
	/** Whether each element is full; null where the element has no full status. */
	private final Boolean[] full = new Boolean[COUNT];
	private Integer playerIdentity;
	private long ticks = 0L;

	public HudFadeController(HudFadeConfig config) {
		this.config = config;
		markAllChanged();
	}

	public void tick() {
		this.ticks++;
	}

	public void markChanged(HudElementType type) {
		this.changedAt[type.ordinal()] = this.ticks;
	}

	public void markAllChanged() {
		Arrays.fill(this.changedAt, this.ticks);
	}

	public void updateSignature(HudElementType type, Object signature) {
		if (!Objects.equals(this.signatures[type.ordinal()], signature)) {
			this.signatures[type.ordinal()] = signature;
			markChanged(type);
		}
	}

	public void setPlayerIdentity(int id) {
		// The id is null on the first call, so the first id always resets everything.
		if (this.playerIdentity == null || this.playerIdentity != id) {
			this.playerIdentity = id;
			Arrays.fill(this.signatures, null);
			markAllChanged();
		}
	}

	public void setFullStatus(HudElementType type, boolean full) {
		this.full[type.ordinal()] = full;
	}

	public void onRendered(HudElementType type) {
		// A gap restarts the timer: last rendered at 10 and now at tick 12 gives 10 < 11, so the
		// element counts as changed.
		if (this.renderedAt[type.ordinal()] < this.ticks - 1) {
			markChanged(type);
		}
		this.renderedAt[type.ordinal()] = this.ticks;
	}

	public boolean isForcedVisibleByConfig(HudElementType type) {
		return !this.config.get(type).fadeEnabled;
	}

	public boolean shouldRender(HudElementType type) {
		HudFadeConfig.Settings settings = this.config.get(type);
		// With hold 40 and fade 20 after a change at tick 100, this is true through tick 159 and
		// false from tick 160.
		return this.ticks - this.changedAt[type.ordinal()] < (long) settings.holdTicks + settings.fadeTicks;
	}

	public boolean isHiddenByStatus(HudElementType type) {
		// A null status counts as full here.
		return !shouldRender(type) && !Boolean.FALSE.equals(this.full[type.ordinal()]);
	}

	public boolean isForcedVisibleByStatus(HudElementType type) {
		return Boolean.FALSE.equals(this.full[type.ordinal()]) && !this.config.get(type).fadeIfNotFull;
	}
}
