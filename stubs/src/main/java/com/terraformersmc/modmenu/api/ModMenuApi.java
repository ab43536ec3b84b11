package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint: a mod's config screen factory. */
public interface ModMenuApi {
    /**
     * Abstract here, unlike Mod Menu's default method.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
