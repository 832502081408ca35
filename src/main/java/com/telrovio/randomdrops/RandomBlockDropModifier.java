/*
 * Global loot modifier that replaces the loot of a block broken by a player with one random item
 * from the shared pool. doApply runs a chain of early returns that leave vanilla loot untouched:
 * the feature is off, there is no block state, the breaker is not a server player, or the player
 * is in creative while creative drops are disabled. Otherwise it builds an exclusion set from the
 * config flags, asks RandomDropsRuntime's pool for a pick, and swaps the loot list's contents for
 * a single stack of that item.
 */
package com.telrovio.randomdrops;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public final class RandomBlockDropModifier extends LootModifier {

  /**
   * codecStart only reads the loot conditions, so this modifier carries no settings of its own in
   * its data file.
   */
  public static final MapCodec<RandomBlockDropModifier> CODEC = RecordCodecBuilder.mapCodec(
      instance -> codecStart(instance).apply(instance, RandomBlockDropModifier::new)
  );

  public RandomBlockDropModifier(LootItemCondition[] conditionsIn) {
    super(conditionsIn);
  }

  @Override
  protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
    if (!RandomDropsConfig.isEnabled() || !context.hasParam(LootContextParams.BLOCK_STATE)) {
      return generatedLoot;
    }

    if (!(context.getParamOrNull(LootContextParams.THIS_ENTITY) instanceof ServerPlayer player)) {
      return generatedLoot;
    }

    if (!RandomDropsConfig.isDropInCreativeMode() && player.getAbilities().instabuild) {
      return generatedLoot;
    }

    Set<Item> excluded = new HashSet<>();
    BlockState state = context.getParam(LootContextParams.BLOCK_STATE);

    // Blocks whose item form is air, such as blocks with no item, add nothing to the exclusions.
    if (RandomDropsConfig.isExcludeBrokenBlockItem()) {
      Item blockItem = state.getBlock().asItem();
      if (blockItem != Items.AIR) {
        excluded.add(blockItem);
      }
    }

    // Every non-empty stack the block would have dropped is excluded, so breaking a block that
    // drops cobblestone does not hand cobblestone back, unless the pool cannot avoid it.
    if (RandomDropsConfig.isExcludeVanillaDrops()) {
      for (ItemStack stack : generatedLoot) {
        if (!stack.isEmpty() && stack.getItem() != Items.AIR) {
          excluded.add(stack.getItem());
        }
      }
    }

    // AIR comes back only from an empty pool; in that case the vanilla loot is kept.
    Item selectedItem = RandomDropsRuntime.getPool().pickRandom(excluded);
    if (selectedItem == Items.AIR) {
      return generatedLoot;
    }

    // The incoming list is cleared and reused rather than replaced, so the caller keeps the same
    // list object.
    generatedLoot.clear();
    generatedLoot.add(new ItemStack(selectedItem));
    return generatedLoot;
  }

  @Override
  public MapCodec<? extends IGlobalLootModifier> codec() {
    return CODEC;
  }
}
