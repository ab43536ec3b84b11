package net.minecraft;

/** Stand-in for Minecraft's entity render state: the name tag, null when none is drawn. */
public class class_10017 {
    public class_2561 field_53337;
}
