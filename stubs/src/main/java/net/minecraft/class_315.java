package net.minecraft;

/** Stand-in for Minecraft's game options: the text background opacity. */
public class class_315 {
    /** "Text background: chat only", on by default: elsewhere the caller's own opacity is used. */
    public boolean backgroundForChatOnly = true;
    public float textBackgroundOpacity = 0.5f;

    public float method_19343(float fallback) {
        return backgroundForChatOnly ? fallback : textBackgroundOpacity;
    }
}
