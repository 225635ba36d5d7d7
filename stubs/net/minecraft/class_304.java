// Stand-in for the game's KeyBinding: presses are queued, and wasPressed takes one.
package net.minecraft;

public class class_304 {
    public final int keyCode;
    private int timesPressed;

    /**
     * Only the key code is kept. The game's KeyBinding also stores the other three arguments.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.keyCode = code;
    }

    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** The binding's category in the controls screen; field_62556 is MISC. */
    public static final class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }
}
