// Stand-in for Minecraft's chat formatting: green and gray.
package net.minecraft;

public enum class_124 {
    field_1060, field_1080
}
