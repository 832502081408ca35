// Stand-in for Minecraft: a block, with the XP that breaking it gives and its loot.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class Block {

  private final int experience;
  private final Supplier<Item> loot;

  /** A block without loot of its own drops its item form. */
  public Block(int experience, Supplier<Item> loot) {
    this.experience = experience;
    this.loot = loot != null ? loot : this::asItem;
  }

  public Item asItem() {
    return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
  }

  public BlockState defaultBlockState() {
    return new BlockState(this);
  }

  public int getExpDrop() {
    return experience;
  }

  public ItemStack getLoot() {
    return new ItemStack(loot.get());
  }
}
