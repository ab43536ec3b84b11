package net.minecraft;

/** Stand-in for the registry access that the game hands command callbacks. */
public class class_7157 {
}
