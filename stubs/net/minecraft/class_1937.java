// Stand-in for the game's World: the type of a dimension's key.
package net.minecraft;

public abstract class class_1937 {
}
