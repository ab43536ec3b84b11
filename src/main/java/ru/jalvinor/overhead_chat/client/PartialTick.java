package ru.jalvinor.overhead_chat.client;

/**
 * Хранит текущий float partialTick.
 * Используется рендерером для плавной интерполяции позиции игрока.
 */
public class PartialTick {
    /**
     * Stays 0 until set, which draws players at their previous-tick position.
     */
    private static float value = 0f;
    public static float get() { return value; }
    public static void set(float v) { value = v; }
}
