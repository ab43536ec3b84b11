package dev.isxander.yacl3.api;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for YetAnotherConfigLib's option: what its screen row shows, does on a click, and saves. */
public interface Option<T> {
    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    class_2561 name();

    OptionDescription description();

    /** The row's text: the name and the value. */
    String label();

    /** A click at this fraction (0 to 1) of the row's width. */
    void clicked(class_437 screen, double fraction);

    /** Save: the pending value goes through the binding's setter. */
    void apply();

    /** An option bound to a value, with a controller; building hands on the builder itself. */
    final class Builder<T> implements Option<T> {
        private class_2561 name;
        private OptionDescription description;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controllerFactory;
        private ControllerBuilder<T> controller;
        private T pendingValue;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            this.description = description;
            return this;
        }

        /** The default feeds the library's reset button, which this screen has not. */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controllerFactory = controller;
            return this;
        }

        public Option<T> build() {
            controller = controllerFactory.apply(this);
            pendingValue = getter.get();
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
            return name.getString() + ": " + controller.format(pendingValue).getString();
        }

        @Override
        public void clicked(class_437 screen, double fraction) {
            pendingValue = controller.clicked(pendingValue, fraction);
        }

        @Override
        public void apply() {
            setter.accept(pendingValue);
        }
    }
}
