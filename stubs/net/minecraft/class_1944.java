// Stand-in for the game's LightType: field_9284 is SKY, field_9282 is BLOCK.
package net.minecraft;

public enum class_1944 {
    field_9284, field_9282
}
