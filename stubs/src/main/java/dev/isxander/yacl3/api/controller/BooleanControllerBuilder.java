package dev.isxander.yacl3.api.controller;

import java.util.function.Function;

import dev.isxander.yacl3.api.Option;
import net.minecraft.class_2561;

/** Stand-in for YetAnotherConfigLib's boolean controller: a click toggles. */
public class BooleanControllerBuilder extends ControllerBuilder<Boolean> {
    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder();
    }

    public BooleanControllerBuilder formatValue(Function<Boolean, class_2561> formatter) {
        this.formatter = formatter;
        return this;
    }

    public BooleanControllerBuilder yesNoFormatter() {
        return formatValue(value -> class_2561.method_43470(value ? "Yes" : "No"));
    }

    /** Colours the value green or red in the game; a text printout shows no colour. */
    public BooleanControllerBuilder coloured(boolean coloured) {
        return this;
    }

    @Override
    public Boolean clicked(Boolean value, double fraction) {
        return !value;
    }
}
