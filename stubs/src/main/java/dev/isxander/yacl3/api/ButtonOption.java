package dev.isxander.yacl3.api;

import java.util.function.BiConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for YetAnotherConfigLib's button option: a click runs its action with the screen; building hands on the builder itself. */
public final class ButtonOption implements Option<Void> {
    private class_2561 name, text;
    private OptionDescription description;
    private BiConsumer<class_437, ButtonOption> action;

    public static ButtonOption createBuilder() {
        return new ButtonOption();
    }

    public ButtonOption name(class_2561 name) {
        this.name = name;
        return this;
    }

    public ButtonOption description(OptionDescription description) {
        this.description = description;
        return this;
    }

    public ButtonOption text(class_2561 text) {
        this.text = text;
        return this;
    }

    /**
     * YACL passes its YACLScreen to the action; here any screen.
     */
    public ButtonOption action(BiConsumer<class_437, ButtonOption> action) {
        this.action = action;
        return this;
    }

    public ButtonOption build() {
        return this;
    }

    @Override
    public class_2561 name() {
        return name;
    }

    @Override
    public OptionDescription description() {
        return description;
    }

    @Override
    public String label() {
        return name.getString() + ": " + text.getString();
    }

    @Override
    public void clicked(class_437 screen, double fraction) {
        action.accept(screen, this);
    }

    @Override
    public void apply() {
    }
}
