// Stand-in for Minecraft's status effect instance (no part of the mod).
package net.minecraft.world.effect;

public class MobEffectInstance {

	private final String effect;
	private final int amplifier;
	private final int duration;

	public MobEffectInstance(String effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public String getEffect() {
		return this.effect;
	}

	public int getAmplifier() {
		return this.amplifier;
	}

	public int getDuration() {
		return this.duration;
	}
}
