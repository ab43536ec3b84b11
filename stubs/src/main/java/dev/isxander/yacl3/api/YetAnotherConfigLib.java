package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Stand-in for YetAnotherConfigLib: a config of categories of options, and the screen it generates,
 * a row for each option with its name and pending value, Save and Done.
 */
public final class YetAnotherConfigLib {
    private final class_2561 title;
    private final List<ConfigCategory> categories;
    private final Runnable saveFunction;

    private YetAnotherConfigLib(Builder builder) {
        title = builder.title;
        categories = builder.categories;
        saveFunction = builder.saveFunction;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public class_437 generateScreen(class_437 parent) {
        return new Screen(parent);
    }

    public static final class Builder {
        private class_2561 title;
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable saveFunction = () -> {};

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public Builder save(Runnable saveFunction) {
            this.saveFunction = saveFunction;
            return this;
        }

        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(this);
        }
    }

    private final class Screen extends class_437 {
        private final class_437 parent;

        Screen(class_437 parent) {
            super(title);
            this.parent = parent;
        }

        @Override
        protected void method_25426() {
            // Rows are stacked 20 pixels apart from y 30 on one page. The library's screen instead
            // puts each category on its own tab with a scrolling list.
            int y = 30;
            for (ConfigCategory category : categories) {
                for (Option<?> option : category.options) {
                    method_37063(new Row(option, field_22789 / 2 - 150, y));
                    y += 20;
                }
            }
            method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> save())
                    .method_46434(field_22789 / 2 - 154, field_22790 - 26, 150, 20).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                    .method_46434(field_22789 / 2 + 4, field_22790 - 26, 150, 20).method_46431());
        }

        /** The title, the categories' names, the rows, and the focused option's description. */
        @Override
        public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
            graphics.method_27534(field_22793, field_22785, field_22789 / 2, 6, 0xFFFFFF);
            for (ConfigCategory category : categories) {
                graphics.method_27534(field_22793, category.name, field_22789 / 2, 18, 0xFFFFFF);
            }
            super.method_25394(graphics, mouseX, mouseY, delta);
            if (getFocused() instanceof Row row) {
                graphics.method_27534(field_22793, row.option.description().text(), field_22789 / 2, field_22790 - 40, 0xAAAAAA);
            }
        }

        /** Each pending value goes through its setter, then the config's save runs. */
        private void save() {
            categories.forEach(category -> category.options.forEach(Option::apply));
            saveFunction.run();
        }

        @Override
        public void method_25419() {
            field_22787.method_1507(parent);
        }

        private final class Row extends class_339 {
            private final Option<?> option;

            Row(Option<?> option, int x, int y) {
                super("option", x, y, 300, 18, option.name());
                this.option = option;
            }

            @Override
            protected void onClick(class_11909 click) {
                option.clicked(Screen.this, (click.x() - x) / width);
            }

            @Override
            protected String label() {
                return option.label();
            }
        }
    }
}
