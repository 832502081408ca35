// Stand-in for Minecraft: an item and the data components that it carries.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.level.block.Block;

public class Item {

  /** The item form of each block, filled as block items are made. */
  public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

  private final DataComponentMap components;

  public Item(String... components) {
    this.components = new DataComponentMap(Set.of(components));
  }

  public DataComponentMap components() {
    return components;
  }

  public ItemStack getDefaultInstance() {
    return new ItemStack(this);
  }
}
