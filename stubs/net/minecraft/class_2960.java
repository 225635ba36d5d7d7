// Stand-in for the game's Identifier: a path in the "minecraft" namespace.
package net.minecraft;

public final class class_2960 {
    private final String path;

    public class_2960(String path) {
        this.path = path;
    }

    public String method_12832() {
        return path;
    }
}
