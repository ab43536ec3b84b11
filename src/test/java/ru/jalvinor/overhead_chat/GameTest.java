/*
 * Shared base for the game tests. One Launcher is started in a temporary directory, and its
 * printed output is thrown away, so tests read state rather than output. Before each test the open
 * screen is closed and every player except the launcher's own is removed. The config file is then
 * overwritten with an empty JSON object and reloaded, and the tracked lines are cleared, so no
 * state leaks from one test to the next. The helpers fire the same events the launcher uses and
 * read back tracked lines, drawn texts, name tags and the open screen's title.
 */
package ru.jalvinor.overhead_chat;

import host.Launcher;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_10017;
import net.minecraft.class_1657;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;

import org.junit.jupiter.api.BeforeEach;

import ru.jalvinor.overhead_chat.client.config.OverheadChatConfig;
import ru.jalvinor.overhead_chat.client.tracker.ChatLine;
import ru.jalvinor.overhead_chat.client.tracker.PlayerChatTracker;

/** The mod as the game loads it, once for all tests, in a new game directory; each test starts from the default config. */
public abstract class GameTest {
    protected static final Launcher HOST;
    protected static final Path CONFIG;

    static {
        try {
            HOST = new Launcher(Files.createTempDirectory("overhead_chat").toFile(), new PrintStream(OutputStream.nullOutputStream()));
        } catch (Exception e) {
            // A static initializer cannot throw a checked exception, so a failed start is wrapped,
            // and no test in a subclass can then run.
            throw new ExceptionInInitializerError(e);
        }
        CONFIG = HOST.client.field_1697.toPath().resolve("config").resolve("overhead_chat.json");
    }

    @BeforeEach
    void reset() throws IOException {
        HOST.client.method_1507(null);
        // Only client.field_1724 stays, which is the player the launcher joined as itself, so
        // players added by earlier tests are gone.
        HOST.client.field_1687.method_18456().removeIf(p -> p != HOST.client.field_1724);
        Files.createDirectories(CONFIG.getParent());
        // The directory has to exist before this write. An empty object leaves every field at its
        // default when the file is loaded.
        Files.writeString(CONFIG, "{}");
        OverheadChatConfig.load();
        PlayerChatTracker.clear();
    }

    protected static OverheadChatConfig config() {
        return OverheadChatConfig.getInstance();
    }

    protected static boolean say(String name, String text) {
        // Builds the same "<name> text" line that the launcher's say command builds.
        return HOST.chat(name, text, class_2556.CHAT, "<" + name + "> " + text);
    }

    protected static List<String> texts(class_1657 player) {
        // Each line's text in stored order, oldest first, as the tests expect.
        return PlayerChatTracker.getLines(player.method_5667()).stream().map(ChatLine::getText).toList();
    }

    protected static List<class_4597.Draw> draws() {
        class_4597 consumers = new class_4597();
        // One AFTER_ENTITIES pass on a new consumer set, so only the draws from this pass are
        // returned.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(consumers, new class_4587()));
        return consumers.drawn;
    }

    protected static class_2561 nametag(class_1657 player) {
        class_10017 state = new class_10017();
        // A null text in the render state means the name tag is hidden, which is also how the
        // launcher's frame command reads it.
        new class_897().method_62354(player, state, 1f);
        return state.field_53337;
    }

    protected static String title() {
        // null when no screen is open; otherwise the open screen's title as plain text.
        return HOST.client.field_1755 == null ? null : HOST.client.field_1755.field_22785.getString();
    }
}
