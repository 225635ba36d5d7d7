package me.parallax.infohud.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class HudConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(
            FabricLoader.getInstance().getConfigDir().toFile(),
            "modernhud-config.json"
    );
    
    public boolean showCoordinates = true;
    public boolean showSectionCoords = true;
    public boolean showChunk = true;
    public boolean showBiome = true;
    public boolean showDimension = true;
    public boolean showFacing = true;
    public boolean showTime = true;
    public boolean showDay = true;
    public boolean showFPS = true;
    public boolean showTPS = true;
    public boolean showPitch = true;
    public boolean showYaw = true;
    public boolean showSpeed = true;
    public boolean showLight = true;
    public boolean showEntities = true;
    public boolean showMemory = true;
    public boolean showPing = false;
    public boolean showServer = false;
    
    // Position settings
    public HudPosition position = HudPosition.TOP_LEFT;
    public int offsetX = 10;
    public int offsetY = 10;
    
    // Color settings
    public int backgroundColor = 0x80000000;
    public int accentColor = 0xFF00D9FF;
    public int textColor = 0xFFFFFFFF;
    public int borderColor = 0x40FFFFFF;
    
    // Style settings
    public float scale = 1.0f;
    public int padding = 8;
    public int lineHeight = 11;
    public boolean collapsed = false;
    public boolean hideWithF3 = false;
    public boolean showHeader = true;
    
    @Environment(EnvType.CLIENT)
    public enum HudPosition {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }
    
    public static HudConfig load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson fills only the keys present in the file, so fields missing from an older
                // file keep their declared defaults; an empty file or one holding only "null"
                // yields no config and falls through to the defaults.
                HudConfig config = GSON.fromJson(reader, HudConfig.class);
                if (config != null) {
                    return config;
                }
            } catch (IOException | JsonParseException e) {
                // On a read or parse failure it falls through and overwrites the file with defaults,
                // discarding the unreadable contents.
                ModernHudMod.LOGGER.error("Failed to load config, using defaults", e);
            }
        }
        
        HudConfig config = new HudConfig();
        // Writing defaults at once gives the player a file to edit on first launch.
        config.save();
        return config;
    }
    
    public void save() {
        // Rewrites the whole file from the current fields on every call, so edits made to the file
        // while the game runs are lost on the next save.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            ModernHudMod.LOGGER.error("Failed to save config", e);
        }
    }
}
