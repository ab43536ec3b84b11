package net.minecraft;

import java.io.File;

/** Stand-in for Minecraft's client (MinecraftClient): the player, the world, the open screen. */
public class class_310 {
    /** The window's scaled size, at which screens open. */
    private static final int WIDTH = 640, HEIGHT = 360;
    private static class_310 instance;

    public class_1657 field_1724;
    public class_638 field_1687;
    public final File field_1697;
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();

    public class_310(File runDirectory) {
        field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Opens a screen at the window's size; null closes it. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // Fixed size here; Minecraft uses the window's scaled size.
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }
}
