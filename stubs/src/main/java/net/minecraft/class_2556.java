package net.minecraft;

/** Stand-in for Minecraft's message type, its registry key and entry in one: plain chat and private messages in and out. */
public class class_2556 {
    public static final class_2556 CHAT = new class_2556();
    public static final class_2556 field_39799 = new class_2556();
    public static final class_2556 field_39800 = new class_2556();

    /** Whether this type is the one of that key. */
    public boolean method_40225(class_2556 key) {
        return this == key;
    }

    /** A received message's parameters: its type. */
    public record class_7602(class_2556 comp_919) {
    }
}
