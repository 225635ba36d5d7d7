// Stand-in for the game window: its scaled size.
package net.minecraft;

public final class class_1041 {
    public int scaledWidth, scaledHeight;

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}
