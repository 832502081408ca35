/*
 * Declares the server config spec and mirrors its values into static fields that the rest of the
 * mod reads. BUILDER must come first and SPEC after every define, because static fields initialise
 * in textual order and build() only sees entries defined before it. On each load of this spec,
 * onConfigLoad copies every value, rebuilds the drop pool through RandomDropsRuntime and logs a
 * summary. Before the first load the booleans are false and categories holds ALL. isEnabled folds
 * in the runtime override set by commands.
 */
package com.telrovio.randomdrops;

import java.util.EnumSet;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = RandomDropsMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RandomDropsConfig {

  private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

  private static final ForgeConfigSpec.BooleanValue ENABLED = BUILDER
      .comment("Master switch for randomized block drops.")
      .define("enabled", true);

  private static final ForgeConfigSpec.BooleanValue DROP_IN_CREATIVE_MODE = BUILDER
      .comment("If true, players in creative mode can still trigger randomized drops.")
      .define("dropInCreativeMode", false);

  private static final ForgeConfigSpec.BooleanValue CLEAR_VANILLA_EXPERIENCE = BUILDER
      .comment("If true, normal block XP is removed when the randomizer handles the break.")
      .define("clearVanillaExperience", true);

  private static final ForgeConfigSpec.BooleanValue EXCLUDE_BROKEN_BLOCK_ITEM = BUILDER
      .comment("Avoid picking the broken block's own item form when possible.")
      .define("excludeBrokenBlockItem", true);

  private static final ForgeConfigSpec.BooleanValue EXCLUDE_VANILLA_DROPS = BUILDER
      .comment("Avoid picking the vanilla drop items that the block would normally produce when possible.")
      .define("excludeVanillaDrops", true);

  /**
   * An empty list is accepted here and later treated as ALL, while each element must pass
   * validateCategoryName.
   */
  private static final ForgeConfigSpec.ConfigValue<List<? extends String>> CATEGORIES = BUILDER
      .comment("Item categories to include in the random pool. Valid values: " + ItemCategory.validValues())
      .defineListAllowEmpty(
          "categories",
          List.of(ItemCategory.ALL.name()),
          RandomDropsConfig::validateCategoryName
      );

  static final ForgeConfigSpec SPEC = BUILDER.build();

  private static boolean enabled;
  private static boolean dropInCreativeMode;
  private static boolean clearVanillaExperience;
  private static boolean excludeBrokenBlockItem;
  private static boolean excludeVanillaDrops;
  /**
   * Starts as ALL so that code reading categories before the first config load sees the same
   * default as the spec.
   */
  private static EnumSet<ItemCategory> categories = EnumSet.of(ItemCategory.ALL);

  private RandomDropsConfig() {
  }

  public static boolean isEnabled() {
    return RandomDropsRuntime.isRuntimeEnabled(enabled);
  }

  public static boolean isDropInCreativeMode() {
    return dropInCreativeMode;
  }

  public static boolean isClearVanillaExperience() {
    return clearVanillaExperience;
  }

  public static boolean isExcludeBrokenBlockItem() {
    return excludeBrokenBlockItem;
  }

  public static boolean isExcludeVanillaDrops() {
    return excludeVanillaDrops;
  }

  /**
   * A copy is returned, so callers cannot change the loaded set.
   */
  public static EnumSet<ItemCategory> getCategories() {
    return EnumSet.copyOf(categories);
  }

  public static String categoriesSummary() {
    return RandomDropsRuntime.categoriesSummary(categories);
  }

  @SubscribeEvent
  public static void onConfigLoad(final ModConfigEvent event) {
    // The identity check makes sure values are read only when the event concerns this spec.
    if (event.getConfig().getSpec() != SPEC) {
      return;
    }

    enabled = ENABLED.get();
    dropInCreativeMode = DROP_IN_CREATIVE_MODE.get();
    clearVanillaExperience = CLEAR_VANILLA_EXPERIENCE.get();
    excludeBrokenBlockItem = EXCLUDE_BROKEN_BLOCK_ITEM.get();
    excludeVanillaDrops = EXCLUDE_VANILLA_DROPS.get();
    // The categories are stored first, so that rebuildPool and the log line below both use the
    // newly loaded set.
    categories = loadCategories(CATEGORIES.get());

    RandomDropsRuntime.rebuildPool(categories);
    RandomDropsMod.LOGGER.info(
        "RandomDrops config loaded: enabled={}, creativeDrops={}, clearXp={}, pool={}, categories={}",
        enabled,
        dropInCreativeMode,
        clearVanillaExperience,
        RandomDropsRuntime.poolSize(),
        categoriesSummary()
    );
  }

  /**
   * Rejects non-strings and unknown names per element, so "tool" fails while "tools" and "TOOLS"
   * pass.
   */
  private static boolean validateCategoryName(Object value) {
    return value instanceof String string && ItemCategory.parse(string).isPresent();
  }

  private static EnumSet<ItemCategory> loadCategories(List<? extends String> rawValues) {
    EnumSet<ItemCategory> parsed = EnumSet.noneOf(ItemCategory.class);

    // Unparseable entries are skipped silently rather than failing the load.
    for (String rawValue : rawValues) {
      ItemCategory.parse(rawValue).ifPresent(parsed::add);
    }

    // An empty result, or any list that includes ALL, collapses to just ALL. For example, [tools,
    // all] becomes {ALL}, and [] becomes {ALL}.
    if (parsed.isEmpty() || parsed.contains(ItemCategory.ALL)) {
      return EnumSet.of(ItemCategory.ALL);
    }

    return parsed;
  }
}
