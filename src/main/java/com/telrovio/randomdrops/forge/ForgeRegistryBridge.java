/*
 * Converts between Forge registry entries and the string ids the common code works with. It
 * produces sorted id lists for the manager, and turns a block into its id and an id back into an
 * item.
 */
package com.telrovio.randomdrops.forge;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class ForgeRegistryBridge {
	private ForgeRegistryBridge() {
	}

	public static List<String> collectBlockIds() {
		return ForgeRegistries.BLOCKS.getKeys().stream()
			.filter(id -> {
				Block block = ForgeRegistries.BLOCKS.getValue(id);
				return block != null && block != Blocks.AIR;
			})
			.map(ResourceLocation::toString)
			.sorted()
			.toList();
	}

	public static List<String> collectItemIds() {
		return ForgeRegistries.ITEMS.getKeys().stream()
			.filter(id -> {
				Item item = ForgeRegistries.ITEMS.getValue(id);
				// Also skips items whose default stack is empty, so a mapped drop is never an
				// empty stack.
				return item != null && item != Items.AIR && !item.getDefaultInstance().isEmpty();
			})
			.map(ResourceLocation::toString)
			.sorted()
			.toList();
	}

	public static String blockId(Block block) {
		ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
		// An unregistered block maps to the air id, which collectBlockIds excludes, so that block
		// has no drop mapping.
		return key == null ? "minecraft:air" : key.toString();
	}

	public static Item itemById(String itemId) {
		ResourceLocation key = ResourceLocation.tryParse(itemId);
		if (key == null) {
			return Items.AIR;
		}

		Item item = ForgeRegistries.ITEMS.getValue(key);
		return item == null ? Items.AIR : item;
	}
}
