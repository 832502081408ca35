/*
 * Holds a fixed list of droppable items drawn from the item registry, and picks one uniformly at
 * random while trying to avoid a set of excluded items. build keeps the registered items whose
 * default stack is not empty and that match a chosen category. If that leaves nothing, it falls
 * back to every such item. pickRandom first tries cheap random draws and scans the whole list only
 * when those keep landing on excluded items.
 */
package com.telrovio.randomdrops;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public final class RandomDropPool {

  /**
   * With half the pool excluded, the chance that all eight draws miss is 1/256, so the full scan
   * is rare.
   */
  private static final int FAST_REROLL_ATTEMPTS = 8;

  private final List<Item> items;

  private RandomDropPool(List<Item> items) {
    // List.copyOf yields an unmodifiable list, so the pool cannot change after it is built.
    this.items = List.copyOf(items);
  }

  public static RandomDropPool build(EnumSet<ItemCategory> categories) {
    List<Item> candidates = new ArrayList<>();

    for (Item item : ForgeRegistries.ITEMS.getValues()) {
      if (item == Items.AIR || item.getDefaultInstance().isEmpty()) {
        continue;
      }

      // Checking for ALL first skips the per-category predicates entirely.
      if (categories.contains(ItemCategory.ALL) || categories.stream().anyMatch(category -> category.matches(item))) {
        candidates.add(item);
      }
    }

    if (candidates.isEmpty()) {
      RandomDropsMod.LOGGER.warn("Configured categories produced an empty item pool. Falling back to ALL items.");
      for (Item item : ForgeRegistries.ITEMS.getValues()) {
        if (item != Items.AIR && !item.getDefaultInstance().isEmpty()) {
          candidates.add(item);
        }
      }
    }

    return new RandomDropPool(candidates);
  }

  public int size() {
    return items.size();
  }

  public Item pickRandom(Set<Item> excluded) {
    if (items.isEmpty()) {
      return Items.AIR;
    }

    ThreadLocalRandom random = ThreadLocalRandom.current();
    // This is only a size test. If the excluded set has at least as many entries as the pool,
    // exclusions are ignored and any item may come back. For example, a 3-item pool with 3
    // excluded items, even items not in the pool, gets an unfiltered pick.
    if (excluded == null || excluded.isEmpty() || excluded.size() >= items.size()) {
      return items.get(random.nextInt(items.size()));
    }

    // Try a few plain random picks before scanning the whole pool.
    for (int i = 0; i < FAST_REROLL_ATTEMPTS; i++) {
      Item candidate = items.get(random.nextInt(items.size()));
      if (!excluded.contains(candidate)) {
        return candidate;
      }
    }

    // Reservoir sampling over the items that are not excluded.
    Item chosen = null;
    int allowedCount = 0;
    for (Item candidate : items) {
      if (excluded.contains(candidate)) {
        continue;
      }

      allowedCount++;
      // The k-th allowed item replaces the current choice with probability 1/k, which leaves each
      // of n allowed items equally likely. With 3 allowed items, the first survives with 1 × 1/2 ×
      // 2/3 = 1/3.
      if (random.nextInt(allowedCount) == 0) {
        chosen = candidate;
      }
    }

    // chosen stays null only when every pool item is excluded, and then an unfiltered pick is
    // returned.
    return chosen != null ? chosen : items.get(random.nextInt(items.size()));
  }
}
