package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for Minecraft's font: widths from the string, draws kept by the vertex consumers. */
public class class_327 {
    public enum class_6415 {
        field_33993
    }

    /** Each character takes 6 pixels, as the default font's plain letters do. */
    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27522(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 consumers, class_6415 layerType, int backgroundColor, int light) {
        // Shadow and light are ignored here, unlike Minecraft.
        Vector3f at = matrix.transformPosition(x, y, 0, new Vector3f());
        consumers.drawn.add(new class_4597.Draw(text.getString(), at, color, backgroundColor, text.style.italic));
        return (int) x + method_1727(text.getString());
    }
}
