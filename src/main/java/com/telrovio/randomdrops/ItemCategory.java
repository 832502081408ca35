/*
 * Sorts items into named groups that the random drop pool can filter on, and each constant holds
 * its own predicate. The groups mix class checks, data-component checks, fixed item sets and
 * substring tests on the item's registry path, so one item can match several groups. For example,
 * a path containing "pickaxe" counts as a tool, and a path such as redstone_torch counts as
 * redstone. Callers go through matches, which rejects air before any predicate runs. parse and
 * validValues serve the config layer when it reads and documents category names.
 */
package com.telrovio.randomdrops;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.MinecartItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TridentItem;

public enum ItemCategory {
  /**
   * ALL accepts anything here, but air is still rejected by matches, and RandomDropPool.build also
   * checks for ALL before testing any predicate.
   */
  ALL(item -> true),
  BLOCKS(item -> item instanceof BlockItem),
  TOOLS(ItemCategory::isTool),
  WEAPONS(ItemCategory::isWeapon),
  ARMOR(ItemCategory::isArmor),
  FOOD(item -> item.components().has(DataComponents.FOOD)),
  REDSTONE(ItemCategory::isRedstoneComponent),
  TRANSPORT(ItemCategory::isTransportItem);

  private static final Set<Item> EXTRA_TOOLS = Set.of(
      Items.BRUSH,
      Items.SHEARS,
      Items.FLINT_AND_STEEL,
      Items.FISHING_ROD,
      Items.CARROT_ON_A_STICK,
      Items.WARPED_FUNGUS_ON_A_STICK,
      Items.COMPASS,
      Items.RECOVERY_COMPASS,
      Items.SPYGLASS,
      Items.DEBUG_STICK
  );

  private static final Set<Item> EXTRA_WEAPONS = Set.of(
      Items.BOW,
      Items.CROSSBOW,
      Items.TRIDENT,
      Items.MACE
  );

  /**
   * Each fragment is tested with contains, not equals, so any path that holds one of them
   * qualifies: "rail" also matches powered_rail, and "button" matches every button variant.
   */
  private static final Set<String> REDSTONE_PATH_FRAGMENTS = Set.of(
      "redstone",
      "repeater",
      "comparator",
      "observer",
      "dispenser",
      "dropper",
      "hopper",
      "piston",
      "lever",
      "button",
      "pressure_plate",
      "tripwire_hook",
      "daylight_detector",
      "target",
      "sculk_sensor",
      "note_block",
      "rail",
      "tnt"
  );

  private final Predicate<Item> predicate;

  ItemCategory(Predicate<Item> predicate) {
    this.predicate = predicate;
  }

  /**
   * Rejecting air here keeps even ALL from ever accepting air.
   */
  public boolean matches(Item item) {
    return item != Items.AIR && predicate.test(item);
  }

  /**
   * Null or blank input gives empty. Other input is trimmed and upper-cased with Locale.ROOT, so "
   * tools " and "Tools" both resolve to TOOLS. Unknown names return empty instead of throwing,
   * which lets the config validator use this method as a yes/no test.
   */
  public static Optional<ItemCategory> parse(String raw) {
    if (raw == null || raw.isBlank()) {
      return Optional.empty();
    }

    try {
      return Optional.of(ItemCategory.valueOf(raw.trim().toUpperCase(Locale.ROOT)));
    } catch (IllegalArgumentException ignored) {
      return Optional.empty();
    }
  }

  /**
   * Names come in declaration order, joined by ", " (for example "ALL, BLOCKS, TOOLS, ..."), and
   * the result is embedded in the config file's comment for the categories key.
   */
  public static String validValues() {
    return Arrays.stream(values()).map(Enum::name).collect(Collectors.joining(", "));
  }

  /**
   * An item is a tool if it has one of the listed classes, carries the TOOL data component, has a
   * path containing "pickaxe", or is listed in EXTRA_TOOLS.
   */
  private static boolean isTool(Item item) {
    String path = RegistryUtil.itemKey(item).getPath();
    return item instanceof AxeItem
        || item instanceof HoeItem
        || item instanceof ShovelItem
        || item instanceof ShearsItem
        || item instanceof FishingRodItem
        || item instanceof FlintAndSteelItem
        || item instanceof BrushItem
        || item.components().has(DataComponents.TOOL)
        || path.contains("pickaxe")
        || EXTRA_TOOLS.contains(item);
  }

  private static boolean isWeapon(Item item) {
    String path = RegistryUtil.itemKey(item).getPath();
    return item instanceof BowItem
        || item instanceof CrossbowItem
        || item instanceof TridentItem
        || item instanceof MaceItem
        || path.contains("sword")
        || EXTRA_WEAPONS.contains(item);
  }

  /**
   * Apart from the shield class, armor is recognised only by path: elytra needs an exact match,
   * while fragments like "boots" or "horse_armor" match anywhere in the path.
   */
  private static boolean isArmor(Item item) {
    String path = RegistryUtil.itemKey(item).getPath();
    return item instanceof ShieldItem
        || path.equals("elytra")
        || path.contains("helmet")
        || path.contains("chestplate")
        || path.contains("leggings")
        || path.contains("boots")
        || path.contains("horse_armor")
        || path.contains("wolf_armor")
        || path.contains("body_armor");
  }

  private static boolean isRedstoneComponent(Item item) {
    String path = RegistryUtil.itemKey(item).getPath();
    return REDSTONE_PATH_FRAGMENTS.stream().anyMatch(path::contains);
  }

  /**
   * Minecarts match by class or by path, boats and rafts only by path fragment, and the saddle
   * only by exact path.
   */
  private static boolean isTransportItem(Item item) {
    String path = RegistryUtil.itemKey(item).getPath();
    return item instanceof MinecartItem
        || path.contains("boat")
        || path.contains("raft")
        || path.contains("minecart")
        || path.equals("saddle");
  }
}
