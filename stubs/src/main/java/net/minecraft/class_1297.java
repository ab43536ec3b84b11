package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's entity: identity, name, position, removed and invisible flags. */
public class class_1297 {
    private final UUID uuid;
    private final class_2561 name;
    /**
     * Fixed for the entity's life here; Minecraft's entities move.
     */
    private final class_243 pos;
    /** Last tick's position, from which a frame interpolates. */
    public double field_6014, field_6036, field_5969;
    public boolean removed, invisible;

    public class_1297(UUID uuid, class_2561 name, class_243 pos) {
        this.uuid = uuid;
        this.name = name;
        this.pos = pos;
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return name;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5767() {
        return invisible;
    }

    public class_243 method_73189() {
        return pos;
    }

    /** Squared distance between the two positions. */
    public double method_5858(class_1297 other) {
        double dx = pos.field_1352 - other.pos.field_1352;
        double dy = pos.field_1351 - other.pos.field_1351;
        double dz = pos.field_1350 - other.pos.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
}
