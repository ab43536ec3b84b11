/*
 * Hands Mod Menu a factory that builds the config screen with the calling screen as its parent.
 */
package ru.jalvinor.overhead_chat.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return OverheadChatConfig::createScreen;
    }
}
