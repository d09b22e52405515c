// Stand-in for Minecraft's chat text: a literal string; colours are the renderer's, so the host prints plain text.
package net.minecraft;

public final class class_2561 {
    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27692(class_124 formatting) {
        // Drops the colour, which Minecraft's applies.
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
