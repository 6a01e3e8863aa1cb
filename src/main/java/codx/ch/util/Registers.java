/*
 * Non-instantiable holder of static registration entry points; the private constructor blocks
 * creating instances.
 */
package codx.ch.util;

public final class Registers {

	private Registers(){}

	public static void RegisterChunkGenerator()
	{
	}

    public static void RegisterDataPacks(){
    }
}
