// Stand-in for the game's debug (F3) screen: whether it is shown.
package net.minecraft;

public class class_340 {
    public boolean shown;

    public boolean method_53536() {
        return shown;
    }
}
