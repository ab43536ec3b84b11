/*
 * Draws each player's recent chat lines as camera-facing text in the world, once per frame after
 * entities. For every player it takes lines from PlayerChatTracker by UUID or, failing that, by
 * name. It builds an interpolated anchor above the player and draws each line cut into
 * fixed-length chunks, stacked LINE_SPACING apart and faded by the line's alpha. Settings come
 * from the shared config instance on every frame, so edits apply at once.
 */
package ru.jalvinor.overhead_chat.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

import ru.jalvinor.overhead_chat.client.config.OverheadChatConfig;
import ru.jalvinor.overhead_chat.client.tracker.ChatLine;
import ru.jalvinor.overhead_chat.client.tracker.PlayerChatTracker;

/**
 * Рендерит сообщения над игроками в 3D мире.
 * Берёт class_4597 (VertexConsumerProvider) напрямую из WorldRenderContext.
 */
public class OverheadChatRenderer {

    /** Масштаб текста. */
    private static final float SCALE = 0.025f;

    /** Отступ между строками в единицах рендера */
    private static final float LINE_SPACING = 12f;

    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(OverheadChatRenderer::render);
    }

    private static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        OverheadChatConfig config = OverheadChatConfig.getInstance();
        if (!config.modEnabled) return;

        class_4597 consumers = context.consumers();
        if (consumers == null) return;

        // Interpolation factor read from PartialTick; it stays 0 unless set elsewhere, which would
        // draw text at each player's previous-tick position.
        float partialTick = PartialTick.get();

        class_4587 poseStack = context.matrices();
        class_4184 camera = client.field_1773.method_19418();

        for (class_1657 player : client.field_1687.method_18456()) {
            if (player.method_31481()) continue;
            if (player.method_5767()) continue;

            UUID uuid = player.method_5667();

            // Проверяем дистанцию (range=210 = "render distance")
            if (config.range != 210) {
                // Distances are compared squared to avoid a square root: range 50 skips players
                // with distSq above 2500. This check measures from field_1724, while the 64-block
                // cut below measures from the camera to the anchor.
                double distSq = client.field_1724.method_5858(player);
                if (distSq > (double) config.range * config.range) continue;
            }

            List<ChatLine> lines = PlayerChatTracker.getLines(uuid);
            if (lines.isEmpty()) {
                // Falls back to lines stored under the player's name string when none are stored
                // under the UUID; a player with neither is skipped.
                lines = PlayerChatTracker.getLinesByName(player.method_5477().getString());
                if (lines.isEmpty()) continue;
            }

            // Интерполированная позиция игрока
            class_243 prev = new class_243(player.field_6014, player.field_6036, player.field_5969);
            class_243 curr = player.method_73189();
            // With prev x 10, curr x 11 and partialTick 0.25, ix is 10.25; y and z follow the same
            // rule.
            double ix = prev.field_1352 + (curr.field_1352 - prev.field_1352) * partialTick;
            double iy = prev.field_1351 + (curr.field_1351 - prev.field_1351) * partialTick;
            double iz = prev.field_1350 + (curr.field_1350 - prev.field_1350) * partialTick;

            // Якорь: над головой или на фиксированной высоте над позицией
            class_243 anchor;
            if (config.attachToHead) {
                // Head mode adds method_18381 for the current method_18376, plus 0.5 and
                // lineHeight. The other mode adds a fixed 1.5, so iy 64 with lineHeight 0.5 gives
                // an anchor y of 66.
                anchor = new class_243(ix, iy + player.method_18381(player.method_18376()) + 0.5 + config.lineHeight, iz);
            } else {
                anchor = new class_243(ix, iy + 1.5 + config.lineHeight, iz);
            }

            // Each player gets its own push so the translate, rotate and scale do not carry over;
            // both exits below pop exactly once.
            poseStack.method_22903();

            // Позиция относительно камеры
            double relX = anchor.field_1352 - camera.method_19326().field_1352;
            double relY = anchor.field_1351 - camera.method_19326().field_1351;
            double relZ = anchor.field_1350 - camera.method_19326().field_1350;

            // Не рисуем если слишком далеко
            double distSq = relX*relX + relY*relY + relZ*relZ;
            // Applies a fixed 64-block limit from the camera regardless of range, popping first so
            // the stack stays balanced.
            if (distSq > 64.0 * 64.0) {
                poseStack.method_22909();
                continue;
            }

            // Перемещаем к позиции текста
            poseStack.method_22904(relX, relY, relZ);

            // Поворачиваем текст лицом к камере
            poseStack.method_22907(camera.method_23767());

            // Масштаб: SCALE * (1, -1, 1) — ось Y направлена вниз.
            poseStack.method_22905(SCALE, -SCALE, SCALE);

            class_327 font = client.field_1772;
            // Taken after all transforms, so text coordinates are in scaled units: LINE_SPACING 12
            // equals 0.3 blocks at SCALE 0.025.
            Matrix4f matrix = poseStack.method_23760().method_23761();

            // Считаем общее количество строк после разбиения
            int totalLines = 0;
            // This first pass counts only the chunks that will be drawn, skipping fully
            // transparent lines exactly as the drawing loop does, so reverse order can put the
            // last chunk at y 0.
            for (ChatLine line : lines) {
                int textAlpha = Math.min(255, Math.max(0, (int)(line.getAlpha() * 255)));
                if (textAlpha <= 0) continue;
                totalLines += splitText(line.getText(), config.maxLineLength).size();
            }

            int renderIdx = 0;
            for (ChatLine line : lines) {
                String text = line.getText();
                float alpha = line.getAlpha();
                int textAlpha = Math.min(255, Math.max(0, (int)(alpha * 255)));
                if (textAlpha <= 0) continue;
                for (String part : splitText(text, config.maxLineLength)) {
                    float width = font.method_1727(part);

                    float finalX = -width / 2.0f;
                    // Chunks are centred on x. The flipped Y scale makes negative y go up, so
                    // normal order draws the first chunk at 0 with later ones above it. Reverse
                    // order with 3 chunks uses -24, -12 and 0, putting the first chunk on top.
                    float finalY = config.reverseOrder
                            ? -(totalLines - 1 - renderIdx) * LINE_SPACING
                            : -renderIdx * LINE_SPACING;

                    // The value from method_19343(0.25f), times 255 and truncated, is scaled by
                    // textAlpha: 0.25 gives 63, and at textAlpha 128 that is 31. Only the alpha
                    // byte is set, so the background is black.
                    int backgroundAlpha = (int)(client.field_1690.method_19343(0.25f) * 255.0f) * textAlpha / 255;
                    int backgroundColor = backgroundAlpha << 24;

                    if (line.isWhisper()) {
                        class_2561 comp = class_2561.method_43470(part)
                                .method_27696(class_2583.field_24360.method_10978(true));
                        int fg = (textAlpha << 24) | (class_124.field_1080.method_532() & 0x00FFFFFF);
                        font.method_27522(comp, finalX, finalY, fg, false,
                                matrix, consumers, class_327.class_6415.field_33993, backgroundColor, 0xF000F0);
                    } else {
                        int color = (textAlpha << 24) | 0x00FFFFFF;
                        font.method_27522(class_2561.method_43470(part), finalX, finalY, color, false,
                                matrix, consumers, class_327.class_6415.field_33993, backgroundColor, 0xF000F0);
                    }
                    // Counts chunks across all lines, not per line, so successive lines stack
                    // without overlap.
                    renderIdx++;
                }
            }

            poseStack.method_22909();
        }
    }

    // ------------------------------------------------------------------
    // Вспомогательные методы
    // ------------------------------------------------------------------

    private static List<String> splitText(String text, int max) {
        // Cuts text into pieces of max characters regardless of word boundaries, with the last
        // piece holding the remainder: 'abcdefg' with max 3 gives 'abc', 'def', 'g'. An empty
        // string yields an empty list and takes no rows.
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < text.length(); i += max) {
            parts.add(text.substring(i, Math.min(text.length(), i + max)));
        }
        return parts;
    }
}
