/*
 * Tests the Forge timer mod, loaded from the common and forge packages on the test server, whose
 * registries hold four blocks. The tests cover the randomizationtimer command, the reroll and
 * title at the due tick, the interval from the config, block drops from the mapping, and the
 * registry bridge. Each test stops its server afterwards, so the server-stopped handlers run
 * between tests.
 */
package com.telrovio.randomdrops.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.telrovio.randomdrops.ModServer;
import com.telrovio.randomdrops.common.DropMappingSnapshot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimerModTest {
	@TempDir
	Path world;
	private ModServer mod;

	@AfterEach
	void stopServer() {
		// Every test calls start first, so mod is set by the time this runs.
		mod.server.stop();
	}

	private ModServer start() throws Exception {
		mod = new ModServer(world, "com.telrovio.randomdrops.common", "com.telrovio.randomdrops.forge");
		return mod;
	}

	@Test
	void randomizationtimerReportsAndSetsTheInterval() throws Exception {
		start();
		// Default of 10 minutes with the first roll at tick 0: next tick 10 * 1200 = 12000.
		assertEquals("Randomization timer: 10 minute(s), mapped blocks=4, next cycle tick=12000", mod.run("randomizationtimer"));
		mod.run("tick 100");
		// After 100 ticks, setting 5 minutes restarts the countdown: 100 + 5 * 1200 = 6100.
		assertEquals("Randomization timer set to 5 minute(s) for this server session.", mod.run("/randomizationtimer 5"));
		assertEquals("Randomization timer: 5 minute(s), mapped blocks=4, next cycle tick=6100", mod.run("randomizationtimer"));
		// The bounds 1 and 1440 come from the command's integer argument, and execute prints the
		// parse error.
		assertEquals("Integer must be between 1 and 1440, found 0", mod.run("randomizationtimer 0"));
		assertEquals("Integer must be between 1 and 1440, found 1441", mod.run("randomizationtimer 1441"));
	}

	@Test
	void dueTickRerollsAndShowsTheTitle() throws Exception {
		start();
		DropMappingSnapshot first = ForgeRandomDropsController.snapshot();
		// 11999 ticks pass with no output and keep the very same snapshot object.
		assertEquals("", mod.run("tick 11999"));
		assertSame(first, ForgeRandomDropsController.snapshot());
		// Tick 12000 rerolls, broadcasts the title and raises the cycle by one.
		assertEquals("title: DROPS RANDOMIZED!", mod.run("tick 1"));
		assertEquals(first.cycle() + 1, ForgeRandomDropsController.snapshot().cycle());
	}

	@Test
	void configIntervalTimesTheFirstRoll() throws Exception {
		ModServer.writeConfig(world, "intervalMinutes = 3\n");
		// A config value of 3 minutes places the first due tick at 3 * 1200 = 3600.
		assertEquals("Randomization timer: 3 minute(s), mapped blocks=4, next cycle tick=3600", start().run("randomizationtimer"));
	}

	@Test
	void brokenBlockDropsItsMappedItem() throws Exception {
		start();
		String mapped = ForgeRandomDropsController.snapshot().blockToItemId().get("minecraft:coal_ore");
		// Unlike the pool mod, the break keeps its 2 XP, and the drop is the item mapped for coal
		// ore.
		assertEquals("drops: [" + mapped + "], xp: 2", mod.run("break coal_ore"));

		ObjectArrayList<ItemStack> loot = ObjectArrayList.of(new ItemStack(Items.COAL));
		// An empty LootContext, with no block state, leaves the coal unchanged.
		assertSame(Items.COAL, new RandomBlockDropModifier(new LootItemCondition[0]).apply(loot, new LootContext()).get(0).getItem());
	}

	@Test
	void registryBridgeKeepsOutAirAndGivesAirForBadIds() throws Exception {
		start();
		// collectBlockIds must return exactly these four ids in this order.
		assertEquals(List.of("minecraft:coal_ore", "minecraft:dirt", "minecraft:oak_log", "minecraft:stone"), ForgeRegistryBridge.collectBlockIds());
		assertFalse(ForgeRegistryBridge.collectItemIds().contains("minecraft:air"));
		assertSame(Items.APPLE, ForgeRegistryBridge.itemById("minecraft:apple"));
		// An unregistered id and text that is not a valid id both give air, not null or an
		// exception.
		assertSame(Items.AIR, ForgeRegistryBridge.itemById("minecraft:ruby"));
		assertSame(Items.AIR, ForgeRegistryBridge.itemById("Not An Id!"));
	}
}
