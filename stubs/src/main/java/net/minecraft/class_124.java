package net.minecraft;

/** Stand-in for Minecraft's formatting colours. */
public enum class_124 {
    field_1080(0xAAAAAA);

    private final int color;

    class_124(int color) {
        this.color = color;
    }

    public Integer method_532() {
        return color;
    }
}
