package net.minecraft;

/** Stand-in for Minecraft's clickable widget: bounds, a label, visible and focused. */
public class class_339 {
    private final String kind;
    protected int x, y, width, height;
    protected final class_2561 message;
    public boolean field_22764 = true;
    boolean focused;

    protected class_339(String kind, int x, int y, int width, int height, class_2561 message) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public boolean method_25370() {
        return focused;
    }

    /** A click: true when it lands on this visible widget, which then does its work. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Unlike Minecraft's widget, this ignores the active flag and which mouse button was
        // pressed, and plays no click sound.
        if (!field_22764 || click.x() < x || click.y() < y || click.x() >= x + width || click.y() >= y + height) return false;
        onClick(click);
        return true;
    }

    protected void onClick(class_11909 click) {
    }

    public boolean method_25404(class_11908 key) {
        return false;
    }

    protected String label() {
        return message.getString();
    }

    @Override
    public String toString() {
        return String.format("%s %d %d %dx%d \"%s\"%s", kind, x, y, width, height, label(), focused ? " focused" : "");
    }
}
