// Stand-in for Minecraft's cycling button (no part of the mod): a click goes to the next value.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {

	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> button, T value);
	}

	private final Function<T, Component> valueToText;
	private final List<T> values;
	private final OnValueChange<T> onValueChange;
	private T value;

	private CycleButton(Component message, Function<T, Component> valueToText, List<T> values, T value, OnValueChange<T> onValueChange) {
		super(message);
		this.valueToText = valueToText;
		this.values = values;
		this.value = value;
		this.onValueChange = onValueChange;
	}

	public static <T> Builder<T> builder(Function<T, Component> valueToText, T initialValue) {
		return new Builder<>(valueToText, initialValue);
	}

	public T getValue() {
		return this.value;
	}

	/** Shows only the value, as every CycleButton the mod builds does. */
	@Override
	public Component getMessage() {
		return this.valueToText.apply(this.value);
	}

	@Override
	public void onPress() {
		this.value = this.values.get((this.values.indexOf(this.value) + 1) % this.values.size());
		this.onValueChange.onValueChange(this, this.value);
	}

	public static class Builder<T> {
		private final Function<T, Component> valueToText;
		private final T initialValue;
		private List<T> values;

		private Builder(Function<T, Component> valueToText, T initialValue) {
			this.valueToText = valueToText;
			this.initialValue = initialValue;
		}

		@SafeVarargs
		public final Builder<T> withValues(T... values) {
			this.values = List.of(values);
			return this;
		}

		/**
		 * Changes nothing in this stub; in Minecraft it makes the label show the value without its
		 * caption.
		 */
		public Builder<T> displayOnlyValue() {
			return this;
		}

		/**
		 * Position and size are ignored in this stub, while Minecraft places and sizes the button
		 * by them.
		 */
		public CycleButton<T> create(int x, int y, int width, int height, Component message, OnValueChange<T> onValueChange) {
			return new CycleButton<>(message, this.valueToText, this.values, this.initialValue, onValueChange);
		}
	}
}
