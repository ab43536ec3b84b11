/*
 * Checks that the config survives a trip through its JSON file, and that both ways of opening its
 * screen write the chosen values back. save writes the shared instance, and load reads the file
 * back into it. Keys missing from the file leave those fields at a fresh config's defaults, and a
 * file that fails to parse leaves the loaded values untouched. The screen tests type launcher
 * commands whose click coordinates depend on where the screen puts each row and button. The
 * pattern editor's changes reach the config only when its Done button is clicked.
 */
package ru.jalvinor.overhead_chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1657;

import org.junit.jupiter.api.Test;

import ru.jalvinor.overhead_chat.client.config.OverheadChatConfig;

class ConfigTest extends GameTest {

    @Test
    void savedAndLoadedBackAFileWithoutPatternsGetsTheDefaultsAndABrokenOneIsPassedOver() throws IOException {
        config().maxLines = 7;
        OverheadChatConfig.save();
        // This changes memory only, so the load below has to bring 7 back from the file.
        config().maxLines = 2;
        OverheadChatConfig.load();
        assertEquals(7, config().maxLines);

        Files.writeString(CONFIG, "{\"maxLines\": 4}");
        OverheadChatConfig.load();
        assertEquals(4, config().maxLines);
        // The file had no chatPatterns, so the list equals the one a new config starts with.
        assertEquals(new OverheadChatConfig().chatPatterns, config().chatPatterns);

        // The JSON is cut off, so this load fails and maxLines keeps the 4 read before.
        Files.writeString(CONFIG, "{\"maxLines\": 7,");
        OverheadChatConfig.load();
        assertEquals(4, config().maxLines);
    }

    @Test
    void commandAndModMenuOpenTheScreenWhoseSaveWritesTheValues() throws IOException {
        HOST.run("/overheadchat");
        // The command does not open the screen at once; the screen appears after the next tick.
        assertNull(title());
        HOST.run("tick");
        assertEquals("Overhead Chat", title());
        // Key 256 closes the screen again, leaving none open.
        HOST.run("key 256");
        assertNull(title());

        HOST.run("modmenu");
        assertEquals("Overhead Chat", title());
        HOST.run("click 300 135"); // "Hide name tag" toggled
        HOST.run("click 233 55"); // "Max lines" slider at 5
        // Clicks change only the screen's pending values, so the config keeps its old value until
        // Save.
        assertFalse(config().hideNametag);
        HOST.run("click 200 340"); // Save
        assertTrue(config().hideNametag);
        assertEquals(5, config().maxLines);
        // Save also writes the file, with a space after each key's colon.
        assertTrue(Files.readString(CONFIG).contains("\"maxLines\": 5"));
    }

    @Test
    void patternEditorEditsAdditionsAndRemovalsReachTheConfigOnDone() {
        class_1657 alice = HOST.join("Alice", 3, 64, 5);
        // This extra pattern, with its rank placeholder, is the sixth and last one in the list
        // checked below.
        config().chatPatterns.add("[Guild] %rank% %player% whispers: %message%");
        HOST.run("modmenu");
        HOST.run("click 300 255"); // "Chat patterns: Edit..."
        HOST.run("click 350 330"); // Done at once keeps every pattern whole
        HOST.run("click 300 255");
        assertEquals("Chat Patterns", title());
        // The steps, traced: the first default gets "!" appended. A new row is inserted above the
        // focused first row and takes the » pattern. The angle-bracket pattern is removed. A blank
        // row is added at the end, but it does not reach the config.
        List.of("click 200 73", "write !", // edit the first
                "click 200 330", "click 200 73", "write %player% » %message%", // add one at the focused row
                "click 490 121", // remove "<%player%> %message%"
                "click 200 330", // add a blank one at the end
                "click 350 330").forEach(HOST::run); // Done
        assertEquals("Overhead Chat", title());
        assertEquals(List.of("%player% » %message%", "%rank%%player%: %message%!", "[%player%] %message%",
                "%player%: %message%", "%player% says: %message%", "[Guild] %rank% %player% whispers: %message%"),
                config().chatPatterns);

        // The new first pattern is used straight away for game messages, so "Alice » hi" becomes
        // her line.
        HOST.game("Alice » hi");
        assertEquals(List.of("hi"), texts(alice));
    }
}
