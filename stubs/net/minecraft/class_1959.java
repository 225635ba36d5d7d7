// Stand-in for the game's Biome: the type of a biome's key.
package net.minecraft;

public class class_1959 {
}
