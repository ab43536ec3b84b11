package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's text field: its text (at most 32 characters unless set), typed at the end, and a change listener. */
public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> listener;
    private int maxLength = 32;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super("field", x, y, width, height, message);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) listener.accept(this.text);
    }

    public void method_1880(int maxLength) {
        // Unlike Minecraft, the current text is not cut to the new limit here.
        this.maxLength = maxLength;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public void method_1862(boolean visible) {
        field_22764 = visible;
    }

    public String method_1882() {
        return text;
    }

    /** Typed characters. */
    public void write(String typed) {
        method_1852(text + typed);
    }

    /** Backspace deletes the last character. */
    @Override
    public boolean method_25404(class_11908 key) {
        if (key.comp_4795() != 259 || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    protected String label() {
        return text;
    }
}
