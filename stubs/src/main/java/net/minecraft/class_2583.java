package net.minecraft;

/** Stand-in for Minecraft's text style: italic or not. */
public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(false);

    public final boolean italic;

    private class_2583(boolean italic) {
        this.italic = italic;
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(italic);
    }
}
