/*
 * After method_62354 of class_897 returns, stores its tickProgress in PartialTick. For a
 * class_1657 entity, with hideNametag enabled and at least one tracked chat line under its
 * method_5667 id, it also sets state.field_53337 to null.
 */
package ru.jalvinor.overhead_chat.mixin.client;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.jalvinor.overhead_chat.client.PartialTick;
import ru.jalvinor.overhead_chat.client.config.OverheadChatConfig;
import ru.jalvinor.overhead_chat.client.tracker.PlayerChatTracker;

@Mixin(class_897.class)
public class EntityRenderMixin {

    @Inject(at = @At("RETURN"), method = "method_62354")
    private void onExtractRenderState(class_1297 entity, class_10017 state, float tickProgress, CallbackInfo ci) {
        // Recorded for every entity, before the type check.
        PartialTick.set(tickProgress);

        if (entity instanceof class_1657) {
            if(OverheadChatConfig.getInstance().hideNametag && PlayerChatTracker.hasLines(entity.method_5667())) {
                state.field_53337 = null;
            }
        }
    }
}
