/*
 * Keeps the recent chat lines of each player id in arrival order. addLine appends and caps a
 * player's list, tick advances every line's fade and drops expired lines and emptied players, and
 * the getters return immutable snapshots. Each list is a synchronized list, and every compound
 * step locks on that list, the same monitor its own methods use, so adding, ticking and copying do
 * not interleave.
 */
package ru.jalvinor.overhead_chat.client.tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ru.jalvinor.overhead_chat.client.config.OverheadChatConfig;

public class PlayerChatTracker {

    private static final Map<UUID, List<ChatLine>> playerLines = new ConcurrentHashMap<>();

    public static void addLine(UUID playerId, String playerName, String text, boolean isWhisper) {
        List<ChatLine> lines = playerLines.computeIfAbsent(playerId,
            k -> Collections.synchronizedList(new ArrayList<>()));

        var config = OverheadChatConfig.getInstance();
        int maxLines = config.maxLines;

        // When the cap applies, at most one line is dropped from the front per call, so with
        // maxLines 3 a fourth message evicts the oldest.
        synchronized (lines) {
            lines.add(new ChatLine(text, playerName, isWhisper, config.lineLifetime));
            // a limit of 20 means no trimming
            if (maxLines != 20)
                if (lines.size() > maxLines)
                    lines.remove(0);
        }
    }

    public static void tick() {
        Iterator<Map.Entry<UUID, List<ChatLine>>> entryIt = playerLines.entrySet().iterator();
        while (entryIt.hasNext()) {
            Map.Entry<UUID, List<ChatLine>> entry = entryIt.next();
            List<ChatLine> lines = entry.getValue();
            synchronized (lines) {
                lines.forEach(ChatLine::tick);
                lines.removeIf(ChatLine::isExpired);
                if (lines.isEmpty()) {
                    // Dropping the emptied entry lets computeIfAbsent create a fresh list on that
                    // player's next message.
                    entryIt.remove();
                }
            }
        }
    }

    public static List<ChatLine> getLines(UUID playerId) {
        List<ChatLine> lines = playerLines.get(playerId);
        if (lines == null) return List.of();
        synchronized (lines) {
            return List.copyOf(lines);
        }
    }

    /**
     * Returns a copy of the first list that holds a line with this name. Map iteration order is
     * not fixed, so if two ids share the name either may be returned. A null name throws.
     */
    public static List<ChatLine> getLinesByName(String playerName) {
        for (List<ChatLine> lines : playerLines.values()) {
            synchronized (lines) {
                for (ChatLine line : lines) {
                    if (playerName.equals(line.getPlayerName())) {
                        return List.copyOf(lines);
                    }
                }
            }
        }
        return List.of();
    }

    public static boolean hasLines(UUID playerId) {
        List<ChatLine> lines = playerLines.get(playerId);
        if (lines == null) return false;
        synchronized (lines) {
            return !lines.isEmpty();
        }
    }

    public static void clear() {
        playerLines.clear();
    }
}
