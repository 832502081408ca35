// Stand-in for Minecraft: the data components that an item carries.
package net.minecraft.core.component;

import java.util.Set;

public record DataComponentMap(Set<String> types) {

  public boolean has(String type) {
    return types.contains(type);
  }
}
