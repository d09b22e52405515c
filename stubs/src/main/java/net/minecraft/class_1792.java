// Stand-in for Minecraft's item; its id is kept by the item registry.
package net.minecraft;

public final class class_1792 {
}
