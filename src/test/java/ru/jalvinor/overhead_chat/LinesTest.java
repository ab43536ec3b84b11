/*
 * Checks how many overhead lines a player keeps, and that a line fades and is then removed on a
 * tick once its lifetime has passed.
 */
package ru.jalvinor.overhead_chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1657;

import org.junit.jupiter.api.Test;

import ru.jalvinor.overhead_chat.client.tracker.PlayerChatTracker;

class LinesTest extends GameTest {

    @Test
    void maxLinesKeepsTheNewestAndTwentyKeepsAll() {
        class_1657 alice = HOST.join("Alice", 3, 64, 5);
        config().maxLines = 2;
        // With maxLines at 2, the oldest line, a, is dropped.
        List.of("a", "b", "c").forEach(text -> say("Alice", text));
        assertEquals(List.of("b", "c"), texts(alice));

        config().maxLines = 20;
        for (int i = 0; i < 25; i++) say("Alice", "more");
        // At 20 nothing is trimmed: the two earlier lines plus 25 new ones give 27, more than 20.
        assertEquals(27, texts(alice).size());
    }

    @Test
    void lineFadesAndIsGoneAfterItsLifetime() throws InterruptedException {
        class_1657 alice = HOST.join("Alice", 3, 64, 5);
        // A lifetime of 0 starts the fade at once. The sleeps let real time pass, and the fade is
        // measured against that time.
        config().lineLifetime = 0f;
        say("Alice", "bye");
        Thread.sleep(100);
        HOST.tick(1);
        float alpha = PlayerChatTracker.getLines(alice.method_5667()).get(0).getAlpha();
        assertTrue(alpha > 0 && alpha < 1, "fading: " + alpha);

        Thread.sleep(500);
        // After about 600 ms in all, the line has fully faded, and this tick removes it.
        HOST.tick(1);
        assertEquals(List.of(), texts(alice));
    }
}
