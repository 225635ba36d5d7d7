/*
 * Holds the shared logger under the mod id modernhud, used by the config and client code, and logs
 * one line when the common initializer runs.
 */
package me.parallax.infohud.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class ModernHudMod implements ModInitializer {
	public static final String MOD_ID = "modernhud";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Modern HUD Mod initialized!");
	}
}
