// Stand-in for the game's InputUtil: its key type (field_1668 is KEYSYM).
package net.minecraft;

public class class_3675 {
    /**
     * Only KEYSYM is defined. The game also has SCANCODE and MOUSE.
     */
    public enum class_307 {
        field_1668
    }
}
