// Stand-in for Minecraft's item stack: an item (method_7909) and a count (method_7947).
package net.minecraft;

public record class_1799(class_1792 method_7909, int method_7947) {
}
