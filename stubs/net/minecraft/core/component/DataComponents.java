// Stand-in for Minecraft: the kinds of data component that the mods test items for.
package net.minecraft.core.component;

public final class DataComponents {

  public static final String FOOD = "food";
  public static final String TOOL = "tool";

  private DataComponents() {
  }
}
