// Stand-in for Minecraft: the blocks of the stand-in game; ForgeRegistries registers each by its name.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Items;

public final class Blocks {

  public static final Block AIR = new Block(0, null);
  public static final Block STONE = new Block(0, null);
  public static final Block DIRT = new Block(0, null);
  public static final Block OAK_LOG = new Block(0, null);
  /**
   * The game gives coal ore 0 to 2 XP at random.
   */
  public static final Block COAL_ORE = new Block(2, () -> Items.COAL);

  private Blocks() {
  }
}
