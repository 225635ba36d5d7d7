// Stand-in for the game client (MinecraftClient): one instance whose parts the host sets.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    public class_239 field_1765;
    public final class_1041 window = new class_1041();
    public final class_340 debugHud = new class_340();
    public int fps;
    public class_634 networkHandler;
    public class_1132 server;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public int method_47599() {
        return fps;
    }

    /** Singleplayer while the integrated server runs. */
    public boolean method_1542() {
        return server != null;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1132 method_1576() {
        return server;
    }

    public class_340 method_53526() {
        return debugHud;
    }
}
