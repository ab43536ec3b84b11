package dev.isxander.yacl3.api.controller;

import java.util.function.Function;

import dev.isxander.yacl3.api.Option;
import net.minecraft.class_2561;

/** Stand-in for YetAnotherConfigLib's integer slider: a click sets the value at that point, snapped to the step. */
public class IntegerSliderControllerBuilder extends ControllerBuilder<Integer> {
    private int min, max, step = 1;

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    public IntegerSliderControllerBuilder range(Integer min, Integer max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(Integer step) {
        this.step = step;
        return this;
    }

    public IntegerSliderControllerBuilder formatValue(Function<Integer, class_2561> formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public Integer clicked(Integer value, double fraction) {
        // Here a single click sets the value, where the library's slider is dragged. For example,
        // range 0 to 10, step 2, fraction 0.45 gives 2.25 steps, rounded to 2, so 4.
        return min + (int) Math.round(fraction * (max - min) / step) * step;
    }
}
