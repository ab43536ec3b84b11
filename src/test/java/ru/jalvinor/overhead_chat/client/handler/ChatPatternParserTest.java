/*
 * Unit checks of ChatPatternParser.tryParse, which returns rank, player and message for a pattern
 * that fits the line, and of cleanPlayerName.
 */
package ru.jalvinor.overhead_chat.client.handler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ChatPatternParserTest {

    @Test
    void rankPlaceholderIsCaptured() {
        assertArrayEquals(new String[]{"VIP", "Alice", "hi there"},
                ChatPatternParser.tryParse("[VIP] Alice: hi there", List.of("[%rank%] %player%: %message%")));
    }

    @Test
    void patternWithoutMessageIsSkipped() {
        // The first pattern has no %message% and is passed over. The second fits but has no
        // %rank%, so the rank comes back empty.
        assertArrayEquals(new String[]{"", "Alice", "hi"},
                ChatPatternParser.tryParse("Alice: hi", List.of("%player%: hi", "%player%: %message%")));
    }

    @Test
    void formattingCodesAndBracketsAreStrippedFromNames() {
        // Section-sign formatting codes inside and around the brackets are removed before the name
        // is taken.
        String[] parsed = ChatPatternParser.tryParse("\u00a77<\u00a7cAlice\u00a77> hi", List.of("<%player%> %message%"));
        assertEquals("Alice", parsed[1]);
        assertEquals("Alice", ChatPatternParser.cleanPlayerName("\u00a7c[Alice]"));
    }
}
