package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's screen: a title, its widgets and the focused one. */
public class class_437 {
    public final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    /** Opens at the window's size: the client calls this when it sets the screen. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    /** Draws each visible widget. */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            if (child.field_22764) graphics.drawn.add(child.toString());
        }
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** ESC closes the screen; other keys go to the focused widget. */
    public boolean method_25404(class_11908 key) {
        if (key.comp_4795() == 256) {
            method_25419();
            return true;
        }
        // Tab moves no focus here, unlike Minecraft; only ESC is handled by the screen.
        return focused != null && focused.method_25404(key);
    }

    /** A click goes to the first widget under the point, which takes the focus. */
    public boolean mouseClicked(double x, double y) {
        for (class_339 child : children) {
            if (child.method_25402(new class_11909(x, y), false)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37066(class_339 child) {
        children.remove(child);
    }

    public void method_25395(class_339 child) {
        if (focused != null) focused.focused = false;
        focused = child;
        if (child != null) child.focused = true;
    }

    public class_339 getFocused() {
        return focused;
    }
}
