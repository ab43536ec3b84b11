package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Vector3f;

/** Stand-in for Minecraft's vertex consumer provider: rather than vertices, it keeps what was drawn where. */
public class class_4597 {
    /** A text drawn at a point relative to the camera. */
    public record Draw(String text, Vector3f at, int color, int background, boolean italic) {
        @Override
        public String toString() {
            return String.format(Locale.ROOT, "text \"%s\" at %.2f %.2f %.2f color %08X background %08X%s",
                    text, at.x, at.y, at.z, color, background, italic ? " italic" : "");
        }
    }

    public final List<Draw> drawn = new ArrayList<>();
}
