/*
 * Writes a config holding only four keys to the file ModernHudTest also uses, before the host
 * starts, so that the mod's first load reads it. One test checks the merged values, that the file
 * is left as written, and a frame drawn from them. The other feeds HudConfig.load a cut-off file
 * and then an empty one, and finally puts the edited text back.
 */
package me.parallax.infohud.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.GsonBuilder;
import example.ExampleHost;
import java.nio.file.Files;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod started over a config file that the player edited, with some keys only. */
class EditedConfigTest {
    private static final String EDITED = "{\"showBiome\": false, \"position\": \"BOTTOM_RIGHT\", \"offsetX\": 4, \"offsetY\": 6}";

    @BeforeAll
    static void start() throws Exception {
        // The config folder may not exist yet if this class runs first.
        Files.createDirectories(ModernHudTest.CONFIG.getParent());
        Files.writeString(ModernHudTest.CONFIG, EDITED);
        ExampleHost.start();
    }

    @Test
    void editedKeysApplyAndTheRestKeepDefaults() throws Exception {
        HudConfig config = InfohudClient.getConfig();
        assertEquals(HudConfig.HudPosition.BOTTOM_RIGHT, config.position);
        assertTrue(config.showCoordinates && config.showMemory && !config.showPing);
        assertEquals(8, config.padding);
        // The file still holds exactly the four keys written, so reading it does not rewrite it
        // with the defaults that were filled in.
        assertEquals(EDITED, Files.readString(ModernHudTest.CONFIG));

        ExampleHost.load(new ExampleHost.Scene());
        List<String> drawn = ExampleHost.tick("");
        assertFalse(ModernHudTest.texts(drawn).contains("|Biome|"));
        // On the scene's default 854 by 480 screen, a far corner at 850,474 lies 4 and 6 pixels in
        // from the bottom right, which are the offsets in EDITED.
        assertTrue(drawn.get(0).matches("fill \\d+,\\d+,850,474 #80000000"), drawn.get(0));
    }

    @Test
    void aMalformedOrEmptyFileGivesTheDefaults() throws Exception {
        String defaults = new GsonBuilder().setPrettyPrinting().create().toJson(new HudConfig());
        try {
            for (String file : List.of("{\"showBiome\": false,", "")) {
                Files.writeString(ModernHudTest.CONFIG, file);
                assertTrue(HudConfig.load().showBiome, file);
                // A file that cannot be read is replaced by Gson's pretty-printed defaults.
                assertEquals(defaults, Files.readString(ModernHudTest.CONFIG));
            }
        } finally {
            // Restores the edited file even if an assertion failed.
            Files.writeString(ModernHudTest.CONFIG, EDITED);
        }
    }
}
