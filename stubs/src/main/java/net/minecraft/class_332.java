package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's GUI draw context: it keeps a line for each text and widget drawn. */
public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        int x = centerX - font.method_1727(text.getString()) / 2;
        drawn.add(String.format("text \"%s\" at %d %d color %06X", text.getString(), x, y, color));
    }
}
