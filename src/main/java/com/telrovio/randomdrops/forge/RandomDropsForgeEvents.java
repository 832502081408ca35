/*
 * Hooks server lifecycle, ticks and commands on the Forge event bus into the controller. The
 * mapping is built after the server has started, checked for a due reroll once per tick, and
 * cleared after the server stops. An operator command reports the timer state or changes the
 * interval for the running session.
 */
package com.telrovio.randomdrops.forge;

import com.telrovio.randomdrops.common.DropMappingSnapshot;
import com.telrovio.randomdrops.common.RandomizationConstants;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ForgeRandomDropsMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RandomDropsForgeEvents {
	private RandomDropsForgeEvents() {
	}

	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		ForgeRandomDropsController.bootstrap(event.getServer());
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		ForgeRandomDropsController.shutdown();
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Server ticks fire in a start and an end phase; acting only at the end checks for a
		// reroll once per tick.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		ForgeRandomDropsController.handleServerTick(event.getServer());
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// Requires permission level 2. With no argument it reports status; with an integer
		// argument it sets the interval, and the parser rejects values outside 1..1440.
		LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("randomizationtimer")
			.requires(source -> source.hasPermission(2))
			.executes(context -> sendStatus(context.getSource()))
			.then(Commands.argument("minutes", IntegerArgumentType.integer(RandomizationConstants.MIN_INTERVAL_MINUTES, RandomizationConstants.MAX_INTERVAL_MINUTES))
				.executes(context -> setInterval(context.getSource(), IntegerArgumentType.getInteger(context, "minutes"))));

		event.getDispatcher().register(root);
	}

	private static int sendStatus(CommandSourceStack source) {
		DropMappingSnapshot snapshot = ForgeRandomDropsController.snapshot();
		source.sendSuccess(() -> Component.literal(
			"Randomization timer: "
				+ snapshot.intervalMinutes()
				+ " minute(s), mapped blocks="
				+ snapshot.mappingSize()
				+ ", next cycle tick="
				+ snapshot.nextRandomizationTick()
		), false);
		return 1;
	}

	private static int setInterval(CommandSourceStack source, int minutes) {
		// The new interval restarts the countdown from the current tick and is not written to the
		// config file, so the next server start uses the config value again.
		int appliedMinutes = ForgeRandomDropsController.setIntervalMinutes(source.getServer(), minutes);
		source.sendSuccess(() -> Component.literal(
			"Randomization timer set to " + appliedMinutes + " minute(s) for this server session."
		), true);
		return 1;
	}
}
