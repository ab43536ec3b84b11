package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/** Stand-in for YetAnotherConfigLib's category: a name and its options. */
public final class ConfigCategory {
    final class_2561 name;
    final List<Option<?>> options;

    private ConfigCategory(class_2561 name, List<Option<?>> options) {
        this.name = name;
        this.options = options;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private class_2561 name;
        private final List<Option<?>> options = new ArrayList<>();

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        public ConfigCategory build() {
            return new ConfigCategory(name, options);
        }
    }
}
