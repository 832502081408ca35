/*
 * Static entry point that ties server events to one shared mapping manager, which outlives
 * individual server sessions. bootstrap loads the registry ids and rolls a mapping only if none
 * exists. shutdown clears the mapping so that the next start rolls a fresh one. All timing uses
 * the overworld's game time.
 */
package com.telrovio.randomdrops.forge;

import com.telrovio.randomdrops.common.DropMappingSnapshot;
import com.telrovio.randomdrops.common.RandomDropMappingManager;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public final class ForgeRandomDropsController {
	private static final RandomDropMappingManager MAPPINGS = new RandomDropMappingManager();

	private ForgeRandomDropsController() {
	}

	public static void bootstrap(MinecraftServer server) {
		MAPPINGS.refreshRegistries(ForgeRegistryBridge.collectBlockIds(), ForgeRegistryBridge.collectItemIds());
		MAPPINGS.initializeIfNeeded(currentGameTick(server), ForgeRandomDropsConfig.getIntervalMinutes());
	}

	public static void shutdown() {
		MAPPINGS.reset();
	}

	public static void handleServerTick(MinecraftServer server) {
		if (MAPPINGS.rerollIfDue(currentGameTick(server))) {
			ForgeRandomizationFeedback.broadcast(server);
		}
	}

	public static int setIntervalMinutes(MinecraftServer server, int minutes) {
		MAPPINGS.updateIntervalMinutes(minutes, currentGameTick(server));
		return MAPPINGS.snapshot().intervalMinutes();
	}

	public static DropMappingSnapshot snapshot() {
		return MAPPINGS.snapshot();
	}

	/**
	 * Returns AIR both for unmapped blocks and, via itemById, for ids that no longer parse or
	 * resolve; the loot modifier treats AIR as meaning no replacement.
	 */
	public static Item resolveDropItem(Block block) {
		String itemId = MAPPINGS.resolveDropId(ForgeRegistryBridge.blockId(block));
		if (itemId == null) {
			return Items.AIR;
		}

		return ForgeRegistryBridge.itemById(itemId);
	}

	private static long currentGameTick(MinecraftServer server) {
		return server.overworld().getGameTime();
	}
}
