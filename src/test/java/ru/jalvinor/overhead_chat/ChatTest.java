/*
 * Sends chat and game messages through the launcher and checks which ones become overhead lines
 * for the sender, and whether the host still shows each one in chat. Signed chat makes a line. A
 * whisper makes one only after enableWhisper is set. An unsigned game message becomes a line when
 * a chat pattern fits it, or by the sender's name while heuristicPlayerDetection is on. With
 * hideChatMessages on, a message that became a line is no longer shown.
 */
package ru.jalvinor.overhead_chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2556;

import org.junit.jupiter.api.Test;

import ru.jalvinor.overhead_chat.client.tracker.PlayerChatTracker;

class ChatTest extends GameTest {

    @Test
    void signedChatBecomesTheSendersLineAndPrivateOnesOnlyWhenEnabled() {
        class_1657 alice = HOST.join("Alice", 3, 64, 5);
        assertTrue(say("Alice", "hello"));
        // enableWhisper is at its default after the reset, so this whisper is passed over and
        // Alice still has only hello.
        HOST.chat("Alice", "psst", class_2556.field_39799, "Alice whispers to you: psst");
        assertEquals(List.of("hello"), texts(alice));

        config().enableWhisper = true;
        HOST.chat("Alice", "psst", class_2556.field_39799, "Alice whispers to you: psst");
        assertEquals(List.of("hello", "psst"), texts(alice));
        // Index 1 is the second line, the whisper, and it carries the whisper flag.
        assertTrue(PlayerChatTracker.getLines(alice.method_5667()).get(1).isWhisper());

        config().hideChatMessages = true;
        // say returns whether the host still shows the message, and this one became a line.
        assertFalse(say("Alice", "quiet"));
    }

    @Test
    void gameMessageMatchedByPatternOrByNameAndUnmatchedLeavesNoLine() {
        class_1657 alice = HOST.join("Alice", 3, 64, 5);
        config().hideChatMessages = true; // a message that became a line is hidden from the chat
        assertFalse(HOST.game("<Alice> hi"));
        assertFalse(HOST.game("Alice > by name"));
        assertEquals(List.of("hi", "by name"), texts(alice));

        // This text fits no pattern and holds no known name, so it leaves no line and stays shown.
        assertTrue(HOST.game("nothing here"));
        config().heuristicPlayerDetection = false;
        // With the name heuristic off, only patterns are left, and none fits this text, so Alice's
        // lines stay as they were.
        assertTrue(HOST.game("Alice > unseen"));
        assertEquals(List.of("hi", "by name"), texts(alice));
    }
}
