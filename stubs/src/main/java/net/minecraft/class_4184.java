package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for Minecraft's camera: a position and a rotation. */
public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    /**
     * Never turned here; Minecraft's follows the view.
     */
    private final Quaternionf rotation = new Quaternionf();

    /** Puts the camera at the player's eyes. */
    public void update(class_1657 focused) {
        class_243 feet = focused.method_73189();
        pos = new class_243(feet.field_1352, feet.field_1351 + focused.method_18381(focused.method_18376()), feet.field_1350);
    }

    public class_243 method_19326() {
        return pos;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
