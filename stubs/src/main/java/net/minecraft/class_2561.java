package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's text: a literal or a translation key, with a style. */
public class class_2561 {
    /** The loaded language: each translation key's string. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal, key;
    public class_2583 style = class_2583.field_24360;

    private class_2561(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    /** The literal, or the loaded language's string for the key, else the key itself. */
    public String getString() {
        return key == null ? literal : LANGUAGE.getOrDefault(key, key);
    }

    public class_2561 method_27696(class_2583 style) {
        this.style = style;
        return this;
    }
}
