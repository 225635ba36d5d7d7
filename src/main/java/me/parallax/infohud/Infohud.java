/*
 * Common mod entry point whose initializer is empty and does nothing.
 */
package me.parallax.infohud;

import net.fabricmc.api.ModInitializer;

public class Infohud implements ModInitializer {

	@Override
	public void onInitialize() {

	}
}
