// Stand-in for the game's DrawContext: it records what is drawn, at screen coordinates through its matrix.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    public final List<String> drawn = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /**
     * Records the fill instead of drawing it and keeps the corners in the order given, whereas the
     * game's fill swaps them into order first.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %s,%s #%08X", onScreen(x1, y1), onScreen(x2, y2), color));
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text \"%s\" at %s #%08X", text, onScreen(x, y), color));
    }

    private String onScreen(int x, int y) {
        Vector2f point = matrices.transformPosition(new Vector2f(x, y));
        return Math.round(point.x) + "," + Math.round(point.y);
    }
}
