/*
 * Runs a render pass over the tracked lines and checks the drawn text, its position relative to
 * the camera and the order of the lines. It also checks that the name tag is hidden only while
 * hideNametag is on and the player has lines.
 */
package ru.jalvinor.overhead_chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_4597;

import org.junit.jupiter.api.Test;

class RenderTest extends GameTest {

    @Test
    void linesDrawnAboveThePlayerSplitAndOrderedAndNoneOutOfRange() {
        HOST.join("Alice", 3, 64, 5);
        HOST.join("Bob", 20, 64, 0);
        say("Alice", "hello");
        // Sixty characters are drawn as two lines of 50 and 10, as the check below shows.
        say("Alice", "x".repeat(60));
        say("Bob", "too far");
        // Bob is 20 blocks along x from the camera, beyond a range of 10, so he gets no draw. The
        // range is read at draw time, so setting it after the messages still counts.
        config().range = 10;

        List<class_4597.Draw> drawn = draws();
        assertEquals(List.of("hello", "x".repeat(50), "x".repeat(10)), drawn.stream().map(class_4597.Draw::text).toList());
        // centred over Alice's head (camera at 0 65.62 0, anchor 1 block above her eyes), each next line higher
        assertEquals(3 - 15 * 0.025f, drawn.get(0).at().x, 1e-4);
        // Heights are rounded to hundredths to drop float noise. Each line sits 0.3 above the one
        // drawn before it, so hello is lowest.
        assertEquals(List.of(1.0f, 1.3f, 1.6f), drawn.stream().map(d -> Math.round(d.at().y * 100) / 100f).toList());
        assertEquals(5, drawn.get(0).at().z, 1e-4);

        // reverseOrder swaps the heights, so the first-drawn line is now at the top.
        config().reverseOrder = true;
        assertEquals(List.of(1.6f, 1.3f, 1.0f), draws().stream().map(d -> Math.round(d.at().y * 100) / 100f).toList());
    }

    @Test
    void nametagHiddenOnlyWithTheOptionWhileThePlayerHasLines() {
        class_1657 alice = HOST.join("Alice", 3, 64, 5);
        config().hideNametag = true;
        // Without any lines the tag is still shown, even with hideNametag on.
        assertNotNull(nametag(alice));
        say("Alice", "hi");
        assertNull(nametag(alice));
        config().hideNametag = false;
        assertNotNull(nametag(alice));
    }
}
