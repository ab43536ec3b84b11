/*
 * Common mod entry point; its initializer is empty and registers nothing.
 */
package ru.jalvinor.overhead_chat;

import net.fabricmc.api.ModInitializer;

public class OverheadChat implements ModInitializer {

	@Override
	public void onInitialize() {
	}
}
