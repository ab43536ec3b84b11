package ru.jalvinor.overhead_chat.client.handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1657;
import net.minecraft.class_310;

public class ChatPatternParser {

    private static final Map<String, Pattern> patternCache = new ConcurrentHashMap<>();

    /**
     * Attempts to parse a chat message against user-defined patterns.
     * Returns [rank (may be empty), playerName, message] or null if no match.
     */
    public static String[] tryParse(String text, List<String> patterns) {
        if (patterns == null || patterns.isEmpty()) return null;

        // Strip Minecraft formatting codes for matching
        String cleanText = stripFormattingCodes(text);

        // Patterns are tried in list order, and the first usable match wins.
        for (String patternStr : patterns) {
            String trimmed = patternStr.strip();
            if (trimmed.isEmpty()) continue;

            // A pattern that fails to compile yields null, which the map does not store, so it is
            // compiled again on each message.
            Pattern pattern = patternCache.computeIfAbsent(trimmed, ChatPatternParser::compilePattern);
            if (pattern == null) continue;

            Matcher matcher = pattern.matcher(cleanText);
            if (matcher.matches()) {
                String rank = null;
                // group throws IllegalArgumentException for a name the pattern lacks. Rank is
                // optional, so that case is ignored.
                try { rank = matcher.group("rank"); } catch (IllegalArgumentException ignored) {}
                String player;
                String message;
                try {
                    player = matcher.group("player");
                    message = matcher.group("message");
                } catch (IllegalArgumentException ignored) {
                    // Pattern lacks %player% or %message%
                    continue;
                }

                // A match with an empty player name is skipped, and later patterns are tried.
                if (player != null && message != null && !player.isEmpty()) {
                    return new String[]{rank != null ? rank : "", player, message};
                }
            }
        }
        return null;
    }

    /**
     * Compile a user pattern into a regex Pattern.
     * Placeholders: %rank%, %player%, %message%
     */
    private static Pattern compilePattern(String patternStr) {
        try {
            // The -1 limit keeps empty pieces, so there is always one more part than placeholders.
            // "<%player%> %message%" splits into "<", "> " and "".
            String[] parts = patternStr.split("%(?:rank|player|message)%", -1);

            // Build ordered placeholder list
            Map<String, Integer> placeholderOrder = new LinkedHashMap<>();
            // LinkedHashMap keeps first-seen order and lists a repeated name once. groupIndex
            // stops after the distinct names, since a second group with the same name would not
            // compile.
            Matcher ph = Pattern.compile("%(rank|player|message)%").matcher(patternStr);
            int idx = 0;
            while (ph.find()) {
                placeholderOrder.put(ph.group(1), idx++);
            }

            StringBuilder regex = new StringBuilder("^");
            int groupIndex = 0;
            String[] order = placeholderOrder.keySet().toArray(new String[0]);

            for (int i = 0; i < parts.length; i++) {
                // Literal part between placeholders
                regex.append(Pattern.quote(parts[i]));

                if (i < parts.length - 1 && groupIndex < order.length) {
                    String placeholder = order[groupIndex];
                    if (placeholder.equals("rank")) {
                        // Rank and player stop at whitespace, '>' or ']' and match lazily, so the
                        // literal that follows decides where they end. Message takes everything to
                        // the end.
                        regex.append("(?<rank>[^\\s>\\]]*?)");
                    } else if (placeholder.equals("player")) {
                        regex.append("(?<player>[^\\s>\\]]+?)");
                    } else {
                        regex.append("(?<message>.+)");
                    }
                    groupIndex++;
                }
            }

            regex.append("$");
            return Pattern.compile(regex.toString());
        } catch (Exception e) {
            // Any failure makes the pattern unusable, and tryParse skips it.
            return null;
        }
    }

    /**
     * Heuristic: checks if a chat message starts with any known player name.
     * This catches player messages in servers that don't use signed chat reports
     * but display messages in game chat.
     */
    public static String[] heuristicDetect(String text, List<String> knownPlayerNames) {
        String cleanText = stripFormattingCodes(text);
        String trimmed = cleanText.stripLeading();

        // Names are tried in list order as case-sensitive prefixes. With "Al" and "Alex" online,
        // "Alex: hi" fails for "Al" because "ex" is no separator, then matches "Alex".
        for (String name : knownPlayerNames) {
            if (trimmed.startsWith(name)) {
                String rest = trimmed.substring(name.length()).stripLeading();
                // Must be followed by ':', '>' or ']' to look like a chat message
                if (rest.startsWith(":") || rest.startsWith(">") || rest.startsWith("]")) {
                    // Drops the one separator character. A message that is empty after it is
                    // rejected.
                    String message = rest.substring(1).stripLeading();
                    if (!message.isEmpty()) {
                        return new String[]{"", name, message};
                    }
                }
            }
        }
        return null;
    }

    /**
     * Get all online player names for heuristic detection.
     */
    public static List<String> getOnlinePlayerNames() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return List.of();

        List<String> names = new ArrayList<>();
        for (class_1657 p : mc.field_1687.method_18456()) {
            // The local player is left out, so heuristic detection never attributes a line to
            // them.
            if (p != mc.field_1724) {  // skip self
                names.add(p.method_5477().getString());
            }
        }
        return names;
    }

    private static String stripFormattingCodes(String text) {
        // Removes each section sign together with the character after it. A sign at the very end
        // stays.
        return text.replaceAll("\u00a7.", "");
    }

    /**
     * Clean up a player name by removing rank brackets and whitespace.
     */
    public static String cleanPlayerName(String name) {
        String cleaned = stripFormattingCodes(name);
        // Brackets are removed anywhere, not just at the ends: "[VIP]Steve" becomes "VIPSteve".
        cleaned = cleaned.replaceAll("[\\[\\]<>(){}]", "").strip();
        return cleaned;
    }
}
