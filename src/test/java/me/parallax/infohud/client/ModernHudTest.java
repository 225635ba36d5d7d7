/*
 * Deletes the config, starts the mod once for the whole class, and keeps the file that the first
 * start wrote. Each test loads a scene through frame, runs one host tick and compares only the
 * drawn texts, joined in draw order. All tests share the config object returned by getConfig,
 * which the mod reads when it draws. So tests that switch an option set it back in a finally
 * block, and later tests still see the defaults.
 */
package me.parallax.infohud.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import example.ExampleHost;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_310;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The mod started once, as the host starts it, with no config file yet. */
class ModernHudTest {
    /**
     * A relative path under the working directory, the folder where the loader stub puts its
     * config directory.
     */
    static final Path CONFIG = Path.of("config", "modernhud-config.json");
    /**
     * Read right after start, before any test can save the config again.
     */
    private static String firstConfigFile;

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        ExampleHost.start();
        firstConfigFile = Files.readString(CONFIG);
    }

    /** The texts drawn in one tick's frame, joined and framed by "|". */
    static String texts(List<String> drawn) {
        // Drawn text lines look like 'text "XYZ" at 10,20 #FFFFFFFF'. Index 6 is just past 'text
        // "', and the last '" at ' ends the text, so quotes inside the text survive. A frame with
        // no text gives "||".
        return drawn.stream().filter(line -> line.startsWith("text "))
            .map(line -> line.substring(6, line.lastIndexOf("\" at ")))
            .collect(Collectors.joining("|", "|", "|"));
    }

    static String frame(String scene) {
        // Gson's fromJson reads leniently, so scenes may use unquoted keys and single quotes. Keys
        // left out keep Scene's field defaults, such as plains in the overworld.
        ExampleHost.load(new Gson().fromJson(scene, ExampleHost.Scene.class));
        return texts(ExampleHost.tick(""));
    }

    @Test
    void firstStartWritesDefaultsAndRegistersRendererAndKeys() {
        HudConfig config = InfohudClient.getConfig();
        // The first file is a new HudConfig exactly as Gson pretty-prints it.
        assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new HudConfig()), firstConfigFile);
        assertEquals(List.of(GLFW.GLFW_KEY_H, GLFW.GLFW_KEY_J),
            KeyBindingHelper.BINDINGS.stream().map(binding -> binding.keyCode).collect(Collectors.toList()));
        // The header ends in " ▲" while expanded and " ▼" while collapsed.
        assertTrue(frame("{}").startsWith("|ModernHUD| ▲|XYZ|"));
        config.showHeader = false;
        try {
            assertTrue(frame("{}").startsWith("|XYZ|"));
        } finally {
            config.showHeader = true;
        }
    }

    @Test
    void frameDrawsEachGroupWithItsValues() {
        // Coordinates are floored: x -120.5 gives -121. Section is each block coordinate & 15:
        // -121 gives 7, 64 gives 0, 250 gives 10. Chunk is x and z >> 4: -121 gives -8, 250 gives
        // 15.
        String texts = frame("{x: -120.5, y: 64, z: 250.3, yaw: 200, pitch: 12.5, biome: 'dark_forest', time: 50000,"
            + " blockLight: 7, skyLight: 15, entities: 42, fps: 144, tickMillis: 62.5,"
            + " lookingAt: {block: 'Oak Log', x: -118, y: 65, z: 249}}");
        // Time 50000 is day 50000 / 24000 = 2, and 2000 ticks into it; at 1000 ticks an hour,
        // starting at 06:00, that is 08:00. TPS is 1000 / 62.5 = 16.0. Yaw 200 wraps to -160 and
        // faces north, which shows as the Direction stub's constant name. Pitch is left as it is.
        for (String group : new String[] {"|XYZ|XYZ|-121 / 64 / 250|", "|Section|Section|7 / 0 / 10|",
                "|Chunk|Chunk|-8 / 15|", "|Biome|Biome|Dark Forest|", "|Dimension|Dimension|Overworld|",
                "|Facing|Facing|field_11043 (N)|", "|Day 2|Day 2|08:00|", "|Light|Light|Block: 7 Sky: 15|",
                "|Speed|Speed|", "|Looking At|Looking At|Oak Log|-118 / 65 / 249|",
                "|Performance|Performance|FPS: 144|TPS: 16.0|", "|Entities|Entities|42|Memory|Memory|",
                "|Rotation|Rotation|Pitch: 12.5°|Yaw: -160.0°|"}) {
            assertTrue(texts.contains(group), group + " in " + texts);
        }
        // Server and Ping are off by default, and this scene is local.
        assertFalse(texts.contains("|Server|") || texts.contains("|Ping|"));
    }

    @Test
    void hCollapsesAndExpandsAndSaves() throws Exception {
        frame("{}");
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // A tick with no key still draws only the collapsed header, so the state lasts past the
        // press and is written to the file.
        assertEquals("|ModernHUD| ▼|", texts(ExampleHost.tick("H")));
        assertEquals("|ModernHUD| ▼|", texts(ExampleHost.tick("")));
        assertTrue(Files.readString(CONFIG).contains("\"collapsed\": true"));
        assertTrue(texts(ExampleHost.tick("H")).startsWith("|ModernHUD| ▲|XYZ|"));
        assertTrue(Files.readString(CONFIG).contains("\"collapsed\": false"));
        // Each toggle sends the player an overlay message, not a chat line.
        assertEquals(List.of("overlay: §7HUD Collapsed", "overlay: §7HUD Expanded"), player.messages);

        // With no player, H still toggles the state but sends no message, so the count stays at 2.
        client.field_1724 = null;
        ExampleHost.tick("H");
        assertTrue(InfohudClient.getConfig().collapsed);
        ExampleHost.tick("H");
        assertFalse(InfohudClient.getConfig().collapsed);
        assertEquals(2, player.messages.size());
    }

    @Test
    void jNamesTheConfigFile() {
        frame("{}");
        ExampleHost.tick("J");
        // J answers with a chat line, and this player is new from frame, so the list holds only
        // that line.
        assertEquals(List.of("chat: §bConfig: Edit .minecraft/config/modernhud-config.json"),
            class_310.method_1551().field_1724.messages);
    }

    @Test
    void datagenCreatesItsPack() throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        for (Object entrypoint : ExampleHost.entrypoints("fabric-datagen")) {
            ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
        }
        assertEquals(1, generator.packs);
    }

    @Test
    void dayAndTimeOfDay() {
        // Time 0 is 06:00. Time 18000 is 18 + 6 = 24 hours, which wraps to 00:00 on day 0.
        assertTrue(frame("{time: 0}").contains("|Day 0|Day 0|06:00|"));
        assertTrue(frame("{time: 18000}").contains("|Day 0|Day 0|00:00|"));
        assertTrue(frame("{time: 50000}").contains("|Day 2|Day 2|08:00|"));
        InfohudClient.getConfig().showDay = false;
        try {
            // With showDay off, the label is Time: 1500 ticks is 1.5 hours after 06:00, which is
            // 07:30.
            assertTrue(frame("{time: 1500}").contains("|Time|Time|07:30|"));
        } finally {
            InfohudClient.getConfig().showDay = true;
        }
    }

    @Test
    void negativeCoordinatesInSectionAndChunk() {
        String texts = frame("{x: -1, y: -1, z: -17}");
        // Floors and masks hold below zero: -1 & 15 = 15 and -1 >> 4 = -1; -17 & 15 = 15 and -17
        // >> 4 = -2.
        assertTrue(texts.contains("|-1 / -1 / -17|Section|Section|15 / 15 / 15|Chunk|Chunk|-1 / -2|"), texts);
    }

    @Test
    void biomeAndDimensionNames() {
        // Underscores become spaces and each word is capitalised, for unknown dimensions too.
        assertTrue(frame("{biome: 'snowy_taiga', dimension: 'the_nether'}").contains("|Snowy Taiga|Dimension|Dimension|The Nether|"));
        assertTrue(frame("{dimension: 'the_end'}").contains("|The End|"));
        assertTrue(frame("{dimension: 'my_dim'}").contains("|My Dim|"));
    }

    @Test
    void tpsFromTickTimeCappedAtTwentyAndTwentyWhenRemote() {
        // TPS is 1000 / tickMillis capped at 20: 100 gives 10.0, and 40 gives 25, shown as 20.0.
        // Zero also shows 20.0, and so does a remote server, where no integrated server is set.
        assertTrue(frame("{tickMillis: 100}").contains("|TPS: 10.0|"));
        assertTrue(frame("{tickMillis: 40}").contains("|TPS: 20.0|"));
        assertTrue(frame("{tickMillis: 0}").contains("|TPS: 20.0|"));
        assertTrue(frame("{server: 'play.example.org:25565'}").contains("|TPS: 20.0|"));
    }

    @Test
    void yawIsWrappedAndPitchIsNot() {
        // Yaw 540 % 360 = 180, which wraps to -180. Yaw -190 is below -180 and becomes 170. Pitch
        // 90 is shown unwrapped.
        assertTrue(frame("{yaw: 540, pitch: 90}").contains("|Pitch: 90.0°|Yaw: -180.0°|"));
        assertTrue(frame("{yaw: -190}").contains("|Yaw: 170.0°|"));
    }

    @Test
    void serverAndPingOnlyWhenRemoteAndSwitchedOn() {
        String remote = "{server: 'play.example.org:25565', ping: 35}";
        // Even on a remote server, Server stays hidden until it is switched on.
        assertFalse(frame(remote).contains("|Server|"));
        HudConfig config = InfohudClient.getConfig();
        config.showServer = config.showPing = true;
        try {
            // The address is shown through InetSocketAddress's text for an unresolved host. Ping
            // comes from the player's entry in the player list, and 0 ms is shown when there is no
            // entry.
            assertTrue(frame(remote).contains("|Server|Server|play.example.org/<unresolved>:25565|Ping|Ping|35 ms|"));
            assertTrue(frame("{server: 'play.example.org:25565'}").contains("|Ping|Ping|0 ms|"));
            String local = frame("{}");
            assertFalse(local.contains("|Server|") || local.contains("|Ping|"));
        } finally {
            config.showServer = config.showPing = false;
        }
    }

    @Test
    void hideWithF3AndShowEntities() {
        HudConfig config = InfohudClient.getConfig();
        // With hideWithF3 off, which is the default, an open debug screen does not hide the HUD.
        assertTrue(frame("{debugScreen: true, entities: 3}").contains("|Entities|Entities|3|Memory|"));
        config.hideWithF3 = true;
        config.showEntities = false;
        try {
            // No text at all is drawn while the debug screen is open.
            assertEquals("||", frame("{debugScreen: true}"));
            String texts = frame("{debugScreen: false}");
            assertTrue(texts.contains("|Performance|") && !texts.contains("|Entities|"), texts);
        } finally {
            config.hideWithF3 = false;
            config.showEntities = true;
        }
    }
}
