// Example host: plays the game's part. It loads the mod by the entrypoints in its fabric.mod.json,
// feeds it the world of a scene file, key presses and frames, and prints what the mod draws and says.
package example;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.*;

public class ExampleHost {
    private static final Gson GSON = new Gson();

    /** A scene file: the world, the player and the keys pressed in each client tick. */
    public static class Scene {
        int screenWidth = 854, screenHeight = 480;
        double x, y, z;
        double[] velocity = {0, 0, 0};
        float yaw, pitch;
        String biome = "plains", dimension = "overworld";
        long time;
        int blockLight, skyLight, entities, fps;
        float tickMillis;
        LookingAt lookingAt;
        String server;
        Integer ping;
        boolean debugScreen;
        List<String> ticks = new ArrayList<>();
    }

    static class LookingAt {
        String block;
        int x, y, z;
    }

    private static double[] velocity;

    public static void main(String[] args) throws Exception {
        start();
        Scene scene;
        try (Reader reader = Files.newBufferedReader(Path.of(args[0]))) {
            scene = GSON.fromJson(reader, Scene.class);
        }
        load(scene);
        for (int i = 0; i < scene.ticks.size(); i++) {
            System.out.println("tick " + (i + 1) + ", keys \"" + scene.ticks.get(i) + "\"");
            for (String line : tick(scene.ticks.get(i))) System.out.println("  " + line);
            // 50 ms matches the game's tick length of 20 ticks per second.
            Thread.sleep(50);
        }
        FabricDataGenerator generator = new FabricDataGenerator();
        for (Object entrypoint : entrypoints("fabric-datagen")) {
            ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
        }
        System.out.println("datagen: " + generator.packs + " pack(s) created");
    }

    /** Creates the mod's entrypoints of one kind, by the class names in its fabric.mod.json. */
    public static List<Object> entrypoints(String kind) throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = GSON.fromJson(reader, JsonObject.class);
        }
        List<Object> created = new ArrayList<>();
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
            created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }

    /** Starts the mod as the loader does: every "main" entrypoint, then every "client" one. */
    public static void start() throws Exception {
        for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
    }

    /** Sets the client, its player and world from a scene. */
    public static void load(Scene scene) {
        class_310 client = class_310.method_1551();
        client.window.scaledWidth = scene.screenWidth;
        client.window.scaledHeight = scene.screenHeight;
        client.fps = scene.fps;
        client.debugHud.shown = scene.debugScreen;
        class_746 player = new class_746();
        player.pos = new class_243(scene.x, scene.y, scene.z);
        player.yaw = scene.yaw;
        player.pitch = scene.pitch;
        velocity = scene.velocity;
        class_638 world = new class_638();
        world.biome = scene.biome;
        world.dimension = scene.dimension;
        world.timeOfDay = scene.time;
        world.blockLight = scene.blockLight;
        world.skyLight = scene.skyLight;
        world.entities = scene.entities;
        client.field_1765 = null;
        if (scene.lookingAt != null) {
            world.block = scene.lookingAt.block;
            client.field_1765 = new class_3965(new class_2338(scene.lookingAt.x, scene.lookingAt.y, scene.lookingAt.z));
        }
        client.server = null;
        client.networkHandler = null;
        if (scene.server == null) {
            client.server = new class_1132();
            client.server.averageTickTime = scene.tickMillis;
        } else {
            int colon = scene.server.lastIndexOf(':');
            client.networkHandler = new class_634(new class_2535(InetSocketAddress.createUnresolved(
                scene.server.substring(0, colon), Integer.parseInt(scene.server.substring(colon + 1)))));
            if (scene.ping != null) client.networkHandler.playerList.put(player.method_5667(), new class_640(scene.ping));
        }
        client.field_1724 = player;
        client.field_1687 = world;
    }

    /**
     * One client tick: presses the keys (GLFW's letter key codes are the upper-case letters), moves
     * the player, ends the tick, then draws one HUD frame and returns what was drawn.
     */
    public static List<String> tick(String keys) {
        class_310 client = class_310.method_1551();
        for (char key : keys.toCharArray()) KeyBindingHelper.press(key);
        class_746 player = client.field_1724;
        if (player != null) {
            // The scene's fixed velocity moves the player, before the end-tick event, in place of
            // the game's own movement.
            player.pos = new class_243(player.pos.field_1352 + velocity[0],
                player.pos.field_1351 + velocity[1], player.pos.field_1350 + velocity[2]);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 drawContext = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(drawContext, new class_9779() {});
        return drawContext.drawn;
    }
}
