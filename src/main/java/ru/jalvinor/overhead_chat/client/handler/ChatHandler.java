/*
 * Registers two client message callbacks that feed chat lines to PlayerChatTracker. Signed chat
 * takes the sender's UUID from the profile and looks up a display name among the loaded players.
 * Unsigned game messages are matched against the configured patterns, or optionally by a name
 * heuristic, and the UUID is then resolved from the parsed name. Either callback returns false,
 * dropping the message from the chat window, only when hideChatMessages is on and the line was
 * tracked.
 */
package ru.jalvinor.overhead_chat.client.handler;

import com.mojang.authlib.GameProfile;

import java.time.Instant;
import java.util.UUID;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7471;

import ru.jalvinor.overhead_chat.client.config.OverheadChatConfig;
import ru.jalvinor.overhead_chat.client.tracker.PlayerChatTracker;

public class ChatHandler {

    public static void register() {
        // Capture SIGNED chat messages (player chat + whispers)
        ClientReceiveMessageEvents.ALLOW_CHAT.register(
                (class_2561 text, class_7471 signedMessage, GameProfile sender,
                 class_2556.class_7602 params,
                 Instant receptionTimestamp) -> {
                    // Messages without a sender profile or signed payload pass through untouched.
                    if (sender == null || signedMessage == null) return true;

                    if (!OverheadChatConfig.getInstance().modEnabled) return true;

                    UUID senderUuid = sender.id();
                    String content = signedMessage.method_44862();

                    // Resolve player name
                    String senderName = "Unknown";
                    // senderName stays "Unknown" when no loaded player has the sender's UUID; the
                    // UUID still identifies them.
                    class_310 mc = class_310.method_1551();
                    if (mc.field_1724 != null && mc.field_1687 != null) {
                        for (class_1657 p : mc.field_1687.method_18456()) {
                            if (p.method_5667().equals(senderUuid)) {
                                senderName = p.method_5477().getString();
                                break;
                            }
                        }
                    }

                    // Detect whisper
                    boolean isWhisper = params.comp_919().method_40225(class_2556.field_39799)
                            || params.comp_919().method_40225(class_2556.field_39800);

                    // Whispers that are turned off are neither tracked nor hidden.
                    if (isWhisper && !OverheadChatConfig.getInstance().enableWhisper) return true;

                    PlayerChatTracker.addLine(senderUuid, senderName, content, isWhisper);

                    // Returning false cancels the chat display; tracking has already happened by
                    // this point.
                    if (OverheadChatConfig.getInstance().hideChatMessages) return false;
                    return true;
                });

        // Capture UNSIGNED chat messages
        ClientReceiveMessageEvents.ALLOW_GAME.register(
                (class_2561 text, boolean overlay) -> {
                    // Actionbar — пропускаем всё сразу, не логируем
                    if (overlay) return true;

                    // With the mod off, every non-overlay message is shown unchanged.
                    if (!OverheadChatConfig.getInstance().modEnabled) return true;

                    OverheadChatConfig config = OverheadChatConfig.getInstance();
                    String plainText = text.getString();

                    // Try pattern-based parsing (uses plain text, no formatting codes)
                    String[] parsed = ChatPatternParser.tryParse(plainText, config.chatPatterns);

                    // Fallback: heuristic name detection
                    if (parsed == null && config.heuristicPlayerDetection) {
                        java.util.List<String> onlinePlayers = ChatPatternParser.getOnlinePlayerNames();
                        parsed = ChatPatternParser.heuristicDetect(plainText, onlinePlayers);
                    }

                    // parsed holds [rank, player, message] from whichever parser matched.
                    if (parsed != null) {
                        String rank = parsed[0];
                        // Stripping brackets and formatting lets the name match a loaded player's
                        // name exactly.
                        String playerName = ChatPatternParser.cleanPlayerName(parsed[1]);
                        String message = parsed[2];

                        // Find player UUID
                        UUID uuid = findPlayerUUID(playerName);
                        // findPlayerUUID returns null only when no player or world is loaded, and
                        // then the line is neither tracked nor hidden.
                        if (uuid != null) {
                            PlayerChatTracker.addLine(uuid, playerName, message, false);

                            if (config.hideChatMessages) return false;
                        }
                    }

                    return true;
                });
    }

    private static UUID findPlayerUUID(String playerName) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return null;

        // Exact, case-sensitive match on the displayed name.
        for (class_1657 p : mc.field_1687.method_18456()) {
            if (p.method_5477().getString().equals(playerName)) {
                return p.method_5667();
            }
        }

        // Generate a deterministic UUID from the name for tracking
        // (so the same player always gets the same UUID for line tracking)
        return UUID.nameUUIDFromBytes(playerName.getBytes());
    }
}
