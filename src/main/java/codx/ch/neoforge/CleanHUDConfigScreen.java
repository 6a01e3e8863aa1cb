/*
 * Settings screen that lays out HUD fade settings as a paged table: a fixed label column on the
 * left and one column of controls per HUD element, as many as fit the window width. The widgets
 * only hold edits. saveVisibleColumnsToConfig copies the on-screen values into the shared config
 * before paging, resetting, applying or leaving with Done, so edits survive page changes. Apply
 * and Done also write the config to disk. Closing without Done returns to the parent screen
 * without copying the widget values.
 */
package codx.ch.neoforge;

import codx.ch.client.HudClientState;
import codx.ch.client.HudElementType;
import codx.ch.client.HudFadeConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CleanHUDConfigScreen extends Screen {

	/**
	 * Pixel sizes for the table: label column width, per-element column width and gap, top offset,
	 * vertical spacing between rows, and control height.
	 */
	private static final int LABEL_COL_WIDTH = 132;
	private static final int COL_WIDTH = 110;
	private static final int COL_GAP = 8;
	private static final int TOP_MARGIN = 42;
	private static final int ROW_GAP = 30;
	private static final int CONTROL_HEIGHT = 20;

	/**
	 * Keeps the editable widgets of one on-screen column so their values can be read back into
	 * that column's settings. fadeIfNotFullCycle is null for every element except health and
	 * hunger.
	 */
	private static final class ColumnWidgets {
		private final Scope scope;
		private final CycleButton<Boolean> fadeEnabledCycle;
		private final CycleButton<Boolean> fadeIfNotFullCycle;
		private final EditBox holdTicksInput;
		private final EditBox fadeTicksInput;

		private ColumnWidgets(
				Scope scope,
				CycleButton<Boolean> fadeEnabledCycle,
				CycleButton<Boolean> fadeIfNotFullCycle,
				EditBox holdTicksInput,
				EditBox fadeTicksInput
		) {
			this.scope = scope;
			this.fadeEnabledCycle = fadeEnabledCycle;
			this.fadeIfNotFullCycle = fadeIfNotFullCycle;
			this.holdTicksInput = holdTicksInput;
			this.fadeTicksInput = fadeTicksInput;
		}
	}

	private final Screen parent;
	/**
	 * Cleared on each init, so it holds only the columns of the current page.
	 */
	private final List<ColumnWidgets> visibleColumns = new ArrayList<>();
	/**
	 * Built without GLOBAL, so the table shows only per-element columns.
	 */
	private final List<Scope> displayScopes = buildDisplayScopes();
	/**
	 * Index into displayScopes of the first column shown; it is kept across rebuilds and clamped
	 * in init.
	 */
	private int pageStartIndex = 0;

	public CleanHUDConfigScreen(Screen parent) {
		super(Component.literal("CleanHUD Settings"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		// init runs again on every rebuildWidgets and resize, so old columns must be dropped
		// before new ones are added.
		this.visibleColumns.clear();
		int left = 18;
		int top = TOP_MARGIN;
		int tableLeft = left + LABEL_COL_WIDTH;
		int availableWidth = this.width - tableLeft - 18;
		// Example: width 640 gives availableWidth 640-150-18=472, and 472/118=4 columns; at least
		// one column is shown even when none fits.
		int colsPerPage = Math.max(1, availableWidth / (COL_WIDTH + COL_GAP));
		int totalCols = this.displayScopes.size();
		// Clamps the page start after a resize so the last page is full; e.g. 11 scopes at 4 per
		// page gives maxPageStart 7.
		int maxPageStart = Math.max(0, totalCols - colsPerPage);
		if (this.pageStartIndex > maxPageStart) {
			this.pageStartIndex = maxPageStart;
		}
		// Six label rows, each ROW_GAP apart, matching the six rows addColumn builds.
		addRowLabel(Component.literal("UI Item"), left, top);
		addRowLabel(Component.literal("Fade enabled"), left, top + ROW_GAP);
		addRowLabel(Component.literal("Hold ticks"), left, top + ROW_GAP * 2);
		addRowLabel(Component.literal("Fade ticks"), left, top + ROW_GAP * 3);
		addRowLabel(Component.literal("Fade if not full"), left, top + ROW_GAP * 4);
		addRowLabel(Component.literal("Reset"), left, top + ROW_GAP * 5);

		// Exclusive end of the page; a start of 7 with 4 per page stops at min(11, 11)=11.
		int endExclusive = Math.min(totalCols, this.pageStartIndex + colsPerPage);
		for (int idx = this.pageStartIndex; idx < endExclusive; idx++) {
			Scope scope = this.displayScopes.get(idx);
			int col = idx - this.pageStartIndex;
			int x = tableLeft + col * (COL_WIDTH + COL_GAP);
			addColumn(scope, x, top);
		}
		int bottomY = top + ROW_GAP * 6 + 6;
		int navY = bottomY + 2;
		int buttonY = bottomY + ROW_GAP;
		Button prevButton = addRenderableWidget(Button.builder(Component.literal("< Prev"), button -> {
			// Edits are stored before rebuilding, because rebuildWidgets recreates the widgets
			// from config and would otherwise drop unsaved text.
			saveVisibleColumnsToConfig();
			// Steps back a full page, stopping at 0.
			this.pageStartIndex = Math.max(0, this.pageStartIndex - colsPerPage);
			rebuildWidgets();
		}).bounds(left, navY, 74, CONTROL_HEIGHT).build());
		prevButton.active = this.pageStartIndex > 0;
		Button nextButton = addRenderableWidget(Button.builder(Component.literal("Next >"), button -> {
			saveVisibleColumnsToConfig();
			// Never goes past maxPageStart, so the last page may overlap the one before it; e.g.
			// from 4 with 4 per page, Next goes to 7, not 8.
			this.pageStartIndex = Math.min(maxPageStart, this.pageStartIndex + colsPerPage);
			rebuildWidgets();
		}).bounds(left + 82, navY, 74, CONTROL_HEIGHT).build());
		// Enabled only while columns remain beyond this page.
		nextButton.active = endExclusive < totalCols;
		// Apply and Done share a centered width of at most 260, leaving 18 pixels on each side on
		// narrow windows.
		int applyWidth = Math.min(260, this.width - 36);
		int applyX = (this.width - applyWidth) / 2;
		addRenderableWidget(Button.builder(Component.literal("Apply"), button -> {
			saveVisibleColumnsToConfig();
			HudClientState.save();
		}).bounds(applyX, buttonY, applyWidth, CONTROL_HEIGHT).build());
		addRenderableWidget(Button.builder(Component.literal("Done"), button -> {
			saveVisibleColumnsToConfig();
			HudClientState.save();
			this.onClose();
		}).bounds(applyX, buttonY + ROW_GAP - 4, applyWidth, CONTROL_HEIGHT).build());
	}

	@Override
	public void onClose() {
		// Only switches back to the opening screen; it neither copies widget values nor saves.
		this.minecraft.setScreen(this.parent);
	}

	private void addRowLabel(Component text, int x, int y) {
		// The label is shifted 6 down so its text lines up with the 20-high controls in the same
		// row.
		addRenderableWidget(new StringWidget(x + 2, y + 6, LABEL_COL_WIDTH - 6, CONTROL_HEIGHT, text, this.font));
	}

	private void addColumn(Scope scope, int x, int top) {
		// Builds one column from the scope's current settings and registers its editable widgets
		// in visibleColumns so they can be saved later.
		HudFadeConfig.Settings settings = settingsFor(scope);
		addRenderableWidget(new StringWidget(x + 2, top + 6, COL_WIDTH - 4, CONTROL_HEIGHT, Component.literal(scope.label), this.font));
		// The change callbacks do nothing; the chosen value is read only when saving.
		CycleButton<Boolean> fadeEnabled = addRenderableWidget(CycleButton.builder(value -> Component.literal(value ? "ON" : "OFF"), settings.fadeEnabled)
				.withValues(Boolean.TRUE, Boolean.FALSE)
				.displayOnlyValue()
				.create(x, top + ROW_GAP, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (cycleButton, value) -> {
				}));
		EditBox holdTicks = addRenderableWidget(new EditBox(this.font, x, top + ROW_GAP * 2, COL_WIDTH, CONTROL_HEIGHT, Component.literal("")));
		holdTicks.setValue(Integer.toString(settings.holdTicks));
		EditBox fadeTicks = addRenderableWidget(new EditBox(this.font, x, top + ROW_GAP * 3, COL_WIDTH, CONTROL_HEIGHT, Component.literal("")));
		fadeTicks.setValue(Integer.toString(settings.fadeTicks));
		CycleButton<Boolean> fadeIfNotFull = null;
		// Only health and hunger get the fade-if-not-full toggle; the other elements show N/A and
		// keep a null cycle, which saving skips.
		if (scope.element == HudElementType.HEALTH || scope.element == HudElementType.HUNGER) {
			fadeIfNotFull = addRenderableWidget(CycleButton.builder(value -> Component.literal(value ? "ON" : "OFF"), settings.fadeIfNotFull)
					.withValues(Boolean.TRUE, Boolean.FALSE)
					.displayOnlyValue()
					.create(x, top + ROW_GAP * 4, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (cycleButton, value) -> {
					}));
		} else {
			addRenderableWidget(new StringWidget(x + 2, top + ROW_GAP * 4 + 6, COL_WIDTH - 4, CONTROL_HEIGHT, Component.literal("N/A"), this.font));
		}
		addRenderableWidget(Button.builder(Component.literal("Reset"), button -> {
			// All visible columns are saved first, so resetting one column keeps the pending edits
			// of the others.
			saveVisibleColumnsToConfig();
			// A null element stands for the global scope: global gets a new default Settings,
			// which setAllFromGlobal then applies to the elements.
			if (scope.element == null) {
				HudClientState.CONFIG.global = new HudFadeConfig.Settings();
				HudClientState.CONFIG.setAllFromGlobal();
			} else {
				HudClientState.CONFIG.resetElement(scope.element);
			}
			// Rebuilds so the widgets show the reset values; the reset reaches disk only through
			// Apply or Done.
			rebuildWidgets();
		}).bounds(x, top + ROW_GAP * 5, COL_WIDTH, CONTROL_HEIGHT).build());
		this.visibleColumns.add(new ColumnWidgets(scope, fadeEnabled, fadeIfNotFull, holdTicks, fadeTicks));
	}

	/**
	 * Returns the live settings object, global for a null element, which saving then changes in
	 * place.
	 */
	private HudFadeConfig.Settings settingsFor(Scope scope) {
		if (scope.element == null) {
			return HudClientState.CONFIG.global;
		}
		return HudClientState.CONFIG.get(scope.element);
	}

	private void saveVisibleColumnsToConfig() {
		for (ColumnWidgets column : this.visibleColumns) {
			HudFadeConfig.Settings settings = settingsFor(column.scope);
			settings.fadeEnabled = column.fadeEnabledCycle.getValue();
			if (column.fadeIfNotFullCycle != null) {
				settings.fadeIfNotFull = column.fadeIfNotFullCycle.getValue();
			}
			// Unparsable text keeps the current value and negatives become 0; e.g. " 15 " gives
			// 15, "-3" gives 0, and "abc" leaves it unchanged.
			settings.holdTicks = Math.max(0, parseOr(settings.holdTicks, column.holdTicksInput.getValue()));
			settings.fadeTicks = Math.max(0, parseOr(settings.fadeTicks, column.fadeTicksInput.getValue()));
		}
	}

	private static int parseOr(int fallback, String raw) {
		try {
			// Surrounding spaces are trimmed so padded input still parses; anything else
			// non-numeric falls back.
			return Integer.parseInt(raw.trim());
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	/**
	 * Drops the scope that has no element, which is GLOBAL.
	 */
	private static List<Scope> buildDisplayScopes() {
		return Arrays.stream(Scope.values())
				.filter(scope -> scope.element != null)
				.collect(Collectors.toList());
	}

	/**
	 * Each scope pairs a HUD element, or null for the global settings, with the label shown as its
	 * column heading.
	 */
	private enum Scope {
		GLOBAL(null, "all"),
		HEALTH(HudElementType.HEALTH, "health"),
		HUNGER(HudElementType.HUNGER, "hunger"),
		ARMOR(HudElementType.ARMOR, "armor"),
		AIR(HudElementType.AIR, "air"),
		EXPERIENCE(HudElementType.EXPERIENCE, "experience"),
		MOUNT_HEALTH(HudElementType.MOUNT_HEALTH, "mount_health"),
		HOTBAR(HudElementType.HOTBAR, "hotbar"),
		CROSSHAIR(HudElementType.CROSSHAIR, "crosshair"),
		HELD_ITEM(HudElementType.HELD_ITEM, "held_item"),
		STATUS_EFFECTS(HudElementType.STATUS_EFFECTS, "status_effects"),
		BOSS_BAR(HudElementType.BOSS_BAR, "boss_bar");

		private final HudElementType element;
		private final String label;

		Scope(HudElementType element, String label) {
			this.element = element;
			this.label = label;
		}
	}
}
