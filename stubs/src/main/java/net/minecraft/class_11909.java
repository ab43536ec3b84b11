package net.minecraft;

/** Stand-in for Minecraft's mouse click: the point. */
public record class_11909(double x, double y) {
}
