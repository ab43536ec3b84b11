package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's player: an entity named by its profile, standing. */
public class class_1657 extends class_1297 {
    public class_1657(GameProfile profile, double x, double y, double z) {
        super(profile.id(), class_2561.method_43470(profile.name()), new class_243(x, y, z));
    }

    public class_4050 method_18376() {
        return class_4050.STANDING;
    }

    /** A standing player's eyes are 1.62 blocks above its feet. */
    public float method_18381(class_4050 pose) {
        // The pose is ignored here, unlike Minecraft.
        return 1.62f;
    }
}
