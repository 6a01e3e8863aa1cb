// Stand-in for Minecraft's entity (no part of the mod): the members the mod reads.
package net.minecraft.world.entity;

public class Entity {

	private static int nextId = 1;

	private final int id = nextId++;
	public int airSupply = 300;
	public Entity vehicle;

	public int getId() {
		return this.id;
	}

	public int getAirSupply() {
		return this.airSupply;
	}

	public Entity getVehicle() {
		return this.vehicle;
	}
}
