/*
 * Holds the client settings as one shared mutable instance, stored as JSON through Gson and edited
 * in a YACL screen. load() resolves config/overhead_chat.json under field_1697 and installs the
 * parsed object only when reading succeeds and yields non-null. save() writes the current instance
 * back and does nothing until load() has set the path. Most options on the screen bind directly to
 * the fields of the instance captured when the screen is built, and the screen's save action calls
 * save(). The renderer reads these fields on every frame through getInstance().
 */
package ru.jalvinor.overhead_chat.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class OverheadChatConfig {
    /**
     * Pretty printing writes indented JSON; the same Gson both reads and writes the file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts as defaults, so getInstance() never returns null, even when load() finds no file or
     * fails to parse it.
     */
    private static OverheadChatConfig INSTANCE = new OverheadChatConfig();
    /**
     * Null until load() runs; save() skips writing while it is null.
     */
    private static Path configPath;

    /**
     * When false, the renderer draws nothing.
     */
    public boolean modEnabled = true;
    /**
     * Edited on a slider from 1 to 20, where 20 is labelled with the unlimited key.
     */
    public int maxLines = 3;
    /**
     * Edited on a slider from 1.0 to 20.0 in steps of 0.5, shown with one decimal.
     */
    public float lineLifetime = 5.0f;
    /**
     * True anchors text at method_18381 for the player's current method_18376 plus 0.5; false
     * anchors it at a fixed 1.5 above the position.
     */
    public boolean attachToHead = true;
    /**
     * Added to the anchor height in both modes; the slider runs from 0.1 to 2.0.
     */
    public float lineHeight = 0.5f;
    public boolean hideNametag = false;
    public boolean hideChatMessages = false;
    public boolean enableWhisper = false;
    /**
     * The renderer treats 210, the slider maximum, as no distance limit. Other values, in steps of
     * 10 from 10, are a distance from the local player.
     */
    public int range = 210;
    /**
     * When true, the renderer puts the first chunk on top instead of at the bottom.
     */
    public boolean reverseOrder = false;
    /**
     * Characters per rendered chunk; the slider offers 10 to 30.
     */
    public int maxLineLength = 50;
    /**
     * Templates built from %rank%, %player% and %message% placeholders. They are held in a mutable
     * copy so entries can be added or removed, and load() repeats this default list.
     */
    public List<String> chatPatterns = new ArrayList<>(List.of(
            "%rank%%player%: %message%",
            "<%player%> %message%",
            "[%player%] %message%",
            "%player%: %message%",
            "%player% says: %message%"
    ));
    public boolean heuristicPlayerDetection = true;

    /**
     * Returns whichever object is current; a caller that keeps the reference keeps that object
     * even after load() installs another.
     */
    public static OverheadChatConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Called once at client start, and it alone sets configPath, so save() writes nothing before
     * it. A missing file leaves the defaults in place.
     */
    public static void load() {
        configPath = class_310.method_1551().field_1697.toPath()
                .resolve("config").resolve("overhead_chat.json");
        if (Files.exists(configPath)) {
            try {
                String json = Files.readString(configPath);
                // Gson builds a default object through the no-argument constructor and overwrites
                // only the keys present, so older files keep defaults for newer fields. Empty
                // content yields null and keeps the current instance.
                OverheadChatConfig loaded = GSON.fromJson(json, OverheadChatConfig.class);
                if (loaded != null) {
                    // Гарантируем что chatPatterns не null после загрузки старого конфига
                    if (loaded.chatPatterns == null) {
                        loaded.chatPatterns = new ArrayList<>(List.of(
                                "%rank%%player%: %message%",
                                "<%player%> %message%",
                                "[%player%] %message%",
                                "%player%: %message%",
                                "%player% says: %message%"
                        ));
                    }
                    // Replacing the object means anything that kept the previous instance, such as
                    // a screen built earlier, stops matching getInstance().
                    INSTANCE = loaded;
                }
            } catch (IOException | JsonParseException e) {
                // Errors are printed and the current instance is kept; the unreadable file stays
                // until save() overwrites it.
                e.printStackTrace();
            }
        }
    }

    public static void save() {
        // Without a path from load() there is nowhere to write.
        if (configPath == null) return;
        try {
            // Makes the config folder if it is missing, since writeString does not create parent
            // directories.
            Files.createDirectories(configPath.getParent());
            // Gson skips static fields, so GSON, INSTANCE and configPath are not written, only the
            // settings.
            Files.writeString(configPath, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new YACL screen on each call, returning to parent when closed; both the
     * /overheadchat command and Mod Menu use it.
     */
    public static class_437 createScreen(class_437 parent) {
        // Bindings close over this instance, so if load() later swaps INSTANCE, this screen keeps
        // editing the old object.
        OverheadChatConfig c = INSTANCE;
        // Each binding's first argument repeats the field initialiser and serves as YACL's reset
        // value. The save callback writes to disk after YACL applies the changes.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43471("overhead_chat.title"))
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("overhead_chat.category.main"))

                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.modEnabled"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.modEnabled.desc")))
                                .binding(true, () -> c.modEnabled, v -> c.modEnabled = v)
                                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter())
                                .build())

                        .option(Option.<Integer>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.maxLines"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.maxLines.desc")))
                                .binding(3, () -> c.maxLines, v -> c.maxLines = v)
                                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                        .range(1, 20).step(1)
                                        .formatValue(v -> v == 20
                                                ? class_2561.method_43471("overhead_chat.option.maxLines.unlimited")
                                                : class_2561.method_43470(String.valueOf(v))))
                                .build())

                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.lineLifetime"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.lineLifetime.desc")))
                                .binding(5.0f, () -> c.lineLifetime, v -> c.lineLifetime = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(1.0f, 20.0f).step(0.5f)
                                        .formatValue(v -> class_2561.method_43470(String.format("%.1f", v))))
                                .build())

                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.attachToHead"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.attachToHead.desc")))
                                .binding(true, () -> c.attachToHead, v -> c.attachToHead = v)
                                .controller(opt -> BooleanControllerBuilder.create(opt)
                                        .formatValue(v -> v
                                                ? class_2561.method_43471("overhead_chat.option.attachToHead.head")
                                                : class_2561.method_43471("overhead_chat.option.attachToHead.coords"))
                                        .coloured(true))
                                .build())

                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.lineHeight"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.lineHeight.desc")))
                                .binding(0.5f, () -> c.lineHeight, v -> c.lineHeight = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0.1f, 2.0f).step(0.1f)
                                        .formatValue(v -> class_2561.method_43470(String.format("%.1f", v))))
                                .build())

                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.hideNametag"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.hideNametag.desc")))
                                .binding(false, () -> c.hideNametag, v -> c.hideNametag = v)
                                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter())
                                .build())

                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.hideChatMessages"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.hideChatMessages.desc")))
                                .binding(false, () -> c.hideChatMessages, v -> c.hideChatMessages = v)
                                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter())
                                .build())

                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.enableWhisper"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.enableWhisper.desc")))
                                .binding(false, () -> c.enableWhisper, v -> c.enableWhisper = v)
                                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter())
                                .build())

                        .option(Option.<Integer>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.range"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.range.desc")))
                                .binding(210, () -> c.range, v -> c.range = v)
                                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                        .range(10, 210).step(10)
                                        .formatValue(v -> v == 210
                                                ? class_2561.method_43471("overhead_chat.option.range.render_distance")
                                                : class_2561.method_43470(String.valueOf(v))))
                                .build())

                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.reverseOrder"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.reverseOrder.desc")))
                                .binding(false, () -> c.reverseOrder, v -> c.reverseOrder = v)
                                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter())
                                .build())

                        .option(Option.<Integer>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.maxLineLength"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.maxLineLength.desc")))
                                .binding(50, () -> c.maxLineLength, v -> c.maxLineLength = v)
                                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                        .range(10, 30).step(1)
                                        .formatValue(v -> class_2561.method_43470(String.valueOf(v))))
                                .build())

                        .option(ButtonOption.createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.chatPatterns"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.chatPatterns.desc")))
                                .text(class_2561.method_43471("overhead_chat.option.chatPatterns.button"))
                                .action((screen, opt) -> {
                                    class_310 mc = class_310.method_1551();
                                    // The editor receives a copy of the list, so changes made
                                    // there do not reach chatPatterns through this call.
                                    mc.method_1507(new PatternEditorScreen(screen, new ArrayList<>(c.chatPatterns)));
                                })
                                .build())

                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("overhead_chat.option.heuristicPlayerDetection"))
                                .description(OptionDescription.of(class_2561.method_43471("overhead_chat.option.heuristicPlayerDetection.desc")))
                                .binding(true, () -> c.heuristicPlayerDetection, v -> c.heuristicPlayerDetection = v)
                                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter())
                                .build())

                        .build()
                )
                .save(() -> save())
                .build()
                .generateScreen(parent);
    }
}
