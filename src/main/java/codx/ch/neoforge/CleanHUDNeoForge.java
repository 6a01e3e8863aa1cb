package codx.ch.neoforge;

import codx.ch.CleanHUDMod;
import codx.ch.util.UpdateChecker;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * NeoForge entry: runs common setup, checks for updates once the server has started,
 * and initializes the client side when running on a client.
 */
@Mod(CleanHUDMod.MOD_ID)
public class CleanHUDNeoForge {

	/**
	 * Common init runs on every side, and client setup only on a client distribution. The update
	 * check waits for each server start, which needs a running server instance.
	 */
	public CleanHUDNeoForge(IEventBus ignoredModEventBus) {
		CleanHUDMod.commonInit();
		NeoForge.EVENT_BUS.addListener(this::onServerStarted);
		if (FMLEnvironment.getDist().isClient()) {
			CleanHUDNeoForgeClient.init();
		}
	}

	private void onServerStarted(ServerStartedEvent event) {
		UpdateChecker.checkNow(event.getServer());
	}
}
