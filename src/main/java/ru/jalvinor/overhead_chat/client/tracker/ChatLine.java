/*
 * Holds one chat message of a player with an opacity that stays at 1 for lifetime seconds after
 * creation, then fades linearly to 0, at which point the line counts as expired.
 */
package ru.jalvinor.overhead_chat.client.tracker;

public class ChatLine {

    private static final float FADE_DURATION = 0.5f;

    private final String text;
    private final String playerName;
    private final boolean whisper;
    private final long creationTime;
    private final float lifetime;
    private float alpha = 1.0f;

    public ChatLine(String text, String playerName, boolean whisper, float lifetime) {
        this.text = text;
        this.playerName = playerName;
        this.whisper = whisper;
        this.creationTime = System.currentTimeMillis();
        this.lifetime = lifetime;
    }

    /**
     * Recomputes alpha from wall-clock time since construction; between calls, getAlpha and
     * isExpired keep the last computed value. Example with lifetime 5: at 5.25 s alpha is 1 -
     * 0.25/0.5 = 0.5, and from 5.5 s on it is clamped to 0.
     */
    public void tick() {
        long elapsed = System.currentTimeMillis() - creationTime;
        float elapsedSec = elapsed / 1000.0f;
        if (elapsedSec > lifetime) {
            float fadeElapsed = elapsedSec - lifetime;
            alpha = Math.max(0.0f, 1.0f - (fadeElapsed / FADE_DURATION));
        }
    }

    public boolean isExpired() {
        return alpha <= 0.0f;
    }

    public String getText() {
        return text;
    }

    public String getPlayerName() {
        return playerName;
    }

    public boolean isWhisper() {
        return whisper;
    }

    public float getAlpha() {
        return alpha;
    }
}
