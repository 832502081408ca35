/*
 * Global loot modifier that swaps block loot for the item currently mapped to the broken block. It
 * asks the controller for the mapped item, and otherwise leaves the generated loot untouched, so
 * loot without a block state or without a mapping passes through.
 */
package com.telrovio.randomdrops.forge;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public final class RandomBlockDropModifier extends LootModifier {
	public static final MapCodec<RandomBlockDropModifier> CODEC = RecordCodecBuilder.mapCodec(instance -> LootModifier.codecStart(instance)
		.apply(instance, RandomBlockDropModifier::new));

	public RandomBlockDropModifier(LootItemCondition[] conditions) {
		super(conditions);
	}

	@Override
	protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		// Only loot contexts that carry a block state, such as block loot, are affected.
		if (!context.hasParam(LootContextParams.BLOCK_STATE)) {
			return generatedLoot;
		}

		Item mappedItem = ForgeRandomDropsController.resolveDropItem(context.getParam(LootContextParams.BLOCK_STATE).getBlock());
		if (mappedItem == Items.AIR) {
			return generatedLoot;
		}

		// The list is changed in place: every generated stack is removed and one stack of count
		// one takes its place.
		generatedLoot.clear();
		generatedLoot.add(new ItemStack(mappedItem));
		return generatedLoot;
	}

	@Override
	public MapCodec<? extends IGlobalLootModifier> codec() {
		return CODEC;
	}
}
