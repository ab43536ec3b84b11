/*
 * Client entry point: loads the config, then registers the chat handler and the world renderer,
 * and hooks an end-of-tick callback that advances the chat tracker. The /overheadchat client
 * command builds the config screen but only stores it in pendingScreen. The next tick callback
 * opens that screen and clears the field, so the screen is shown from the tick rather than from
 * inside command execution.
 */
package ru.jalvinor.overhead_chat.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_437;

import ru.jalvinor.overhead_chat.client.config.OverheadChatConfig;
import ru.jalvinor.overhead_chat.client.handler.ChatHandler;
import ru.jalvinor.overhead_chat.client.tracker.PlayerChatTracker;

public class OverheadChatClient implements ClientModInitializer {

    /**
     * Set by the command, then opened and reset to null by the tick callback; null means nothing
     * is waiting.
     */
    private static class_437 pendingScreen = null;

    @Override
    public void onInitializeClient() {
        OverheadChatConfig.load();

        ChatHandler.register();
        OverheadChatRenderer.register();
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            PlayerChatTracker.tick();
            if (pendingScreen != null) {
                client.method_1507(pendingScreen);
                pendingScreen = null;
            }
        });
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("overheadchat")
                    .executes(ctx -> {
                        class_310 client = ctx.getSource().getClient();
                        pendingScreen = OverheadChatConfig.createScreen(client.field_1755);
                        return 1;
                    })
            );
        });
    }
}
