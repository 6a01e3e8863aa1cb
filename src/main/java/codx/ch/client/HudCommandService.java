/*
 * Applies command-style edits to the shared fade config. Each setter updates one element or, when
 * given null, every element, then tells the controller what changed and saves to disk. It reads
 * HudClientState.CONFIG and CONTROLLER directly, so HudClientState.init must have run first. The
 * setters and reset always return 1, and status and updatedMessage build reply text.
 */
package codx.ch.client;

public final class HudCommandService {

	private HudCommandService() {
	}

	public static int setFadeEnabled(HudElementType element, boolean enabled) {
		if (element == null) {
			for (HudElementType value : HudElementType.values()) {
				HudClientState.CONFIG.get(value).fadeEnabled = enabled;
			}
			HudClientState.CONTROLLER.markAllChanged();
			HudClientState.save();
			return 1;
		}
		HudClientState.CONFIG.get(element).fadeEnabled = enabled;
		HudClientState.CONTROLLER.markChanged(element);
		HudClientState.save();
		return 1;
	}

	public static int setHoldTicks(HudElementType element, int ticks) {
		// Negative tick counts become 0, e.g. -5 stores 0, while positive values pass through
		// unchanged; setFadeTicks does the same.
		int clamped = Math.max(0, ticks);
		if (element == null) {
			for (HudElementType value : HudElementType.values()) {
				HudClientState.CONFIG.get(value).holdTicks = clamped;
			}
			HudClientState.CONTROLLER.markAllChanged();
			HudClientState.save();
			return 1;
		}
		HudClientState.CONFIG.get(element).holdTicks = clamped;
		HudClientState.CONTROLLER.markChanged(element);
		HudClientState.save();
		return 1;
	}

	public static int setFadeTicks(HudElementType element, int ticks) {
		int clamped = Math.max(0, ticks);
		if (element == null) {
			for (HudElementType value : HudElementType.values()) {
				HudClientState.CONFIG.get(value).fadeTicks = clamped;
			}
			HudClientState.CONTROLLER.markAllChanged();
			HudClientState.save();
			return 1;
		}
		HudClientState.CONFIG.get(element).fadeTicks = clamped;
		HudClientState.CONTROLLER.markChanged(element);
		HudClientState.save();
		return 1;
	}

	public static int reset(HudElementType element) {
		if (element == null) {
			// A null element delegates to setAllFromGlobal instead of resetting each element one
			// by one.
			HudClientState.CONFIG.setAllFromGlobal();
			HudClientState.CONTROLLER.markAllChanged();
			HudClientState.save();
			return 1;
		}
		HudClientState.CONFIG.resetElement(element);
		HudClientState.CONTROLLER.markChanged(element);
		HudClientState.save();
		return 1;
	}

	public static String status(HudElementType element) {
		// With no element it reports only the list of element names, not any settings.
		if (element == null) {
			return "CleanHUD: elements=" + HudElementType.allNamesCsv();
		}
		HudFadeConfig.Settings settings = HudClientState.CONFIG.get(element);
		// Shows the element's fade flag, hold ticks and fade ticks, but not fadeIfNotFull.
		return "CleanHUD " + element.commandName() + " -> fade=" + settings.fadeEnabled
				+ ", hold=" + settings.holdTicks + ", fadeTicks=" + settings.fadeTicks;
	}

	public static String updatedMessage(String scope, String key, String value) {
		return "CleanHUD " + scope + " " + key + "=" + value;
	}
}
