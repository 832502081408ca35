/*
 * Looks up an item's registry id and substitutes minecraft:air when the registry has none, so
 * callers' path checks never get null.
 */
package com.telrovio.randomdrops;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class RegistryUtil {

  private RegistryUtil() {
  }

  public static ResourceLocation itemKey(Item item) {
    ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
    return key != null ? key : ResourceLocation.parse("minecraft:air");
  }
}
