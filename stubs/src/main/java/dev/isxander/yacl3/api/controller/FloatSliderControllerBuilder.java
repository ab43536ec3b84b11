package dev.isxander.yacl3.api.controller;

import java.util.function.Function;

import dev.isxander.yacl3.api.Option;
import net.minecraft.class_2561;

/** Stand-in for YetAnotherConfigLib's float slider: a click sets the value at that point, snapped to the step. */
public class FloatSliderControllerBuilder extends ControllerBuilder<Float> {
    private float min, max, step = 1;

    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder();
    }

    public FloatSliderControllerBuilder range(Float min, Float max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public FloatSliderControllerBuilder step(Float step) {
        this.step = step;
        return this;
    }

    public FloatSliderControllerBuilder formatValue(Function<Float, class_2561> formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public Float clicked(Float value, double fraction) {
        // Here a single click sets the value, where the library's slider is dragged. The result is
        // min plus the nearest whole number of steps: range 0 to 1, step 0.1, fraction 0.37 gives
        // 3.7 steps, rounded to 4, so 0.4.
        return min + Math.round(fraction * (max - min) / step) * step;
    }
}
