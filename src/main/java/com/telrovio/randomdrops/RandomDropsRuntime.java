/*
 * Holds state shared by the config, command and loot code: an optional enabled override and the
 * current drop pool. Both fields are volatile, so values written on one thread are visible to loot
 * generation on another.
 */
package com.telrovio.randomdrops;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

public final class RandomDropsRuntime {

  /**
   * Null means no override, and the config value decides.
   */
  private static volatile Boolean runtimeEnabledOverride;
  private static volatile RandomDropPool pool;

  private RandomDropsRuntime() {
  }

  public static boolean isRuntimeEnabled(boolean configuredValue) {
    Boolean override = runtimeEnabledOverride;
    return override != null ? override : configuredValue;
  }

  public static void setRuntimeEnabledOverride(Boolean value) {
    runtimeEnabledOverride = value;
  }

  public static Boolean getRuntimeEnabledOverride() {
    return runtimeEnabledOverride;
  }

  public static void rebuildPool(EnumSet<ItemCategory> categories) {
    pool = RandomDropPool.build(categories);
  }

  /**
   * If loot or a status command arrives before the first config load, a pool over ALL is built and
   * cached. The next config load replaces it.
   */
  public static RandomDropPool getPool() {
    if (pool == null) {
      pool = RandomDropPool.build(EnumSet.of(ItemCategory.ALL));
    }

    return pool;
  }

  public static int poolSize() {
    return getPool().size();
  }

  /**
   * Names are lower-cased and sorted, so {TOOLS, ARMOR} becomes "armor, tools".
   */
  public static String categoriesSummary(Set<ItemCategory> categories) {
    return categories.stream()
        .map(Enum::name)
        .map(value -> value.toLowerCase(Locale.ROOT))
        .sorted()
        .collect(Collectors.joining(", "));
  }
}
