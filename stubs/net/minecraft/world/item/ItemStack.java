// Stand-in for Minecraft: a stack of one item; a stack of air is empty.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {

  private final Item item;

  public ItemStack(Item item) {
    this.item = item;
  }

  public Item getItem() {
    return item;
  }

  public boolean isEmpty() {
    return item == Items.AIR;
  }

  @Override
  public String toString() {
    return String.valueOf(ForgeRegistries.ITEMS.getKey(item));
  }
}
