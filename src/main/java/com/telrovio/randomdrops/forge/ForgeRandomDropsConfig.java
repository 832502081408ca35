/*
 * Declares the server config option for the reroll interval and caches its value in a volatile
 * field once Forge loads the config. The cached value stays at the default until then, and the
 * controller reads it only when a server starts.
 */
package com.telrovio.randomdrops.forge;

import com.telrovio.randomdrops.common.RandomizationConstants;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = ForgeRandomDropsMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ForgeRandomDropsConfig {
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	private static final ForgeConfigSpec.IntValue INTERVAL_MINUTES = BUILDER
		.comment("How many real-time minutes to wait before rebuilding the global block-drop mapping.")
		.defineInRange("intervalMinutes", RandomizationConstants.DEFAULT_INTERVAL_MINUTES, RandomizationConstants.MIN_INTERVAL_MINUTES, RandomizationConstants.MAX_INTERVAL_MINUTES);

	/**
	 * Built after the option is defined so that the spec contains it.
	 */
	static final ForgeConfigSpec SPEC = BUILDER.build();
	private static volatile int intervalMinutes = RandomizationConstants.DEFAULT_INTERVAL_MINUTES;

	private ForgeRandomDropsConfig() {
	}

	public static int getIntervalMinutes() {
		return intervalMinutes;
	}

	@SubscribeEvent
	public static void onConfigLoad(ModConfigEvent event) {
		// Skips events that belong to any other config spec.
		if (event.getConfig().getSpec() != SPEC) {
			return;
		}

		intervalMinutes = INTERVAL_MINUTES.get();
	}
}
