package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for Minecraft's matrix stack; its entry is folded into the stack itself. */
public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>(List.of(new Matrix4f()));

    public void method_22903() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22904(double x, double y, double z) {
        stack.peek().translate((float) x, (float) y, (float) z);
    }

    /**
     * Unlike Minecraft's, this stub keeps and rotates no normal matrix beside the position matrix.
     */
    public void method_22907(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    public class_4587 method_23760() {
        return this;
    }

    public Matrix4f method_23761() {
        return stack.peek();
    }
}
