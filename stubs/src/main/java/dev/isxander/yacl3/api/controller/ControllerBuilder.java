package dev.isxander.yacl3.api.controller;

import java.util.function.Function;

import net.minecraft.class_2561;

/** Stand-in for YetAnotherConfigLib's controller: how a value is shown and what a click makes of it. */
public abstract class ControllerBuilder<T> {
    protected Function<T, class_2561> formatter = value -> class_2561.method_43470(String.valueOf(value));

    public class_2561 format(T value) {
        return formatter.apply(value);
    }

    /** The value after a click at this fraction (0 to 1) of the option's row. */
    public abstract T clicked(T value, double fraction);
}
