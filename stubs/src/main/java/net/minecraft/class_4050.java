package net.minecraft;

/** Stand-in for Minecraft's entity pose. */
public enum class_4050 {
    STANDING
}
