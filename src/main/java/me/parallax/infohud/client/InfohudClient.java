/*
 * Sets up the client side once. It loads HudConfig, hands that same object to a ModernHudRenderer
 * registered for HUD rendering, and registers two key bindings that default to H and J. At the end
 * of every client tick, the toggle key flips collapsed, saves the config and posts a status
 * message, while the other key only posts the config file path. getConfig returns the shared
 * object, which is null before onInitializeClient runs.
 */
package me.parallax.infohud.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class InfohudClient implements ClientModInitializer {
    private static class_304 toggleKey;
    private static class_304 configKey;
    private static HudConfig config;
    
    @Override
    public void onInitializeClient() {
        config = HudConfig.load();
        
        // The renderer keeps this reference, so flips made by the tick handler below show up on
        // its next frame without re-registering.
        HudRenderCallback.EVENT.register(new ModernHudRenderer(config));
        
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.modernhud.toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_H, class_304.class_11900.field_62556
        ));
        
        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.modernhud.config", class_3675.class_307.field_1668, GLFW.GLFW_KEY_J, class_304.class_11900.field_62556
        ));
        
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (toggleKey.method_1436()) {
                config.collapsed = !config.collapsed;
                // Saving on every flip keeps the collapsed state across restarts.
                config.save();
                
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                        class_2561.method_43470(config.collapsed ? "§7HUD Collapsed" : "§7HUD Expanded"), 
                        true
                    );
                }
            }
            
            if (configKey.method_1436() && client.field_1724 != null) {
                client.field_1724.method_7353(
                    class_2561.method_43470("§bConfig: Edit .minecraft/config/modernhud-config.json"), 
                    false
                );
            }
        });
        
        ModernHudMod.LOGGER.info("Modern HUD v1.3 initialized with config support!");
    }
    
    public static HudConfig getConfig() {
        return config;
    }
}
