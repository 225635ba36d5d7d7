// Stand-in for the game's TextRenderer: every character 6 pixels wide.
package net.minecraft;

public class class_327 {
    /**
     * The game measures each glyph from the font; this stub ignores glyph shape.
     */
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
