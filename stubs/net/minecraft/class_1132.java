// Stand-in for the integrated server: its average tick time in ms.
package net.minecraft;

public class class_1132 {
    public float averageTickTime;

    public float method_54832() {
        return averageTickTime;
    }
}
