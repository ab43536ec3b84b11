package net.minecraft;

import host.Loader;

/** Stand-in for Minecraft's entity renderer: it fills an entity's render state, name tag included. */
public class class_897 {
    public void method_62354(class_1297 entity, class_10017 state, float tickProgress) {
        // Only the name tag is set here, unlike Minecraft, which also fills position and other
        // state.
        state.field_53337 = entity.method_5477();
        Loader.returned(class_897.class, "method_62354", entity, state, tickProgress);
    }
}
