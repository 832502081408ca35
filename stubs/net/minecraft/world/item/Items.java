// Stand-in for Minecraft: the items of the stand-in game; ForgeRegistries registers each by its name.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.block.Blocks;

public final class Items {

  public static final Item AIR = new Item();
  public static final Item STONE = new BlockItem(Blocks.STONE);
  public static final Item DIRT = new BlockItem(Blocks.DIRT);
  public static final Item OAK_LOG = new BlockItem(Blocks.OAK_LOG);
  public static final Item COAL_ORE = new BlockItem(Blocks.COAL_ORE);
  public static final Item COAL = new Item();
  public static final Item BRUSH = new BrushItem();
  public static final Item SHEARS = new ShearsItem();
  public static final Item FLINT_AND_STEEL = new FlintAndSteelItem();
  public static final Item FISHING_ROD = new FishingRodItem();
  /**
   * CARROT_ON_A_STICK, WARPED_FUNGUS_ON_A_STICK, COMPASS, SPYGLASS and DEBUG_STICK are plain items
   * in this stub, while in the game each has an item class of its own.
   */
  public static final Item CARROT_ON_A_STICK = new Item();
  public static final Item WARPED_FUNGUS_ON_A_STICK = new Item();
  public static final Item COMPASS = new Item();
  public static final Item RECOVERY_COMPASS = new Item();
  public static final Item SPYGLASS = new Item();
  public static final Item DEBUG_STICK = new Item();
  public static final Item BOW = new BowItem();
  public static final Item CROSSBOW = new CrossbowItem();
  public static final Item TRIDENT = new TridentItem();
  public static final Item MACE = new MaceItem();
  public static final Item IRON_PICKAXE = new Item();
  public static final Item IRON_AXE = new AxeItem();
  public static final Item IRON_HOE = new HoeItem();
  public static final Item IRON_SHOVEL = new ShovelItem();
  public static final Item IRON_SWORD = new Item();
  public static final Item SHIELD = new ShieldItem();
  public static final Item ELYTRA = new Item();
  public static final Item IRON_HELMET = new Item();
  public static final Item APPLE = new Item(DataComponents.FOOD);
  public static final Item BREAD = new Item(DataComponents.FOOD);
  /**
   * REDSTONE, LEVER and RAIL are plain items in this stub, unlike the game, where each is a block
   * item, so Item.BY_BLOCK has no entry for them.
   */
  public static final Item REDSTONE = new Item();
  public static final Item LEVER = new Item();
  public static final Item RAIL = new Item();
  public static final Item MINECART = new MinecartItem();
  public static final Item OAK_BOAT = new Item();
  public static final Item SADDLE = new Item();

  private Items() {
  }
}
