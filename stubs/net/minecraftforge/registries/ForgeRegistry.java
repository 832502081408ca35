// Stand-in for Forge: a registry of values by id.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class ForgeRegistry<V> {

  private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
  private final Map<V, ResourceLocation> keys = new HashMap<>();

  public void register(ResourceLocation id, V value) {
    values.put(id, value);
    keys.put(value, id);
  }

  /**
   * An unknown id gives null in this stub, whereas Forge's block and item registries give their
   * default entry, air.
   */
  public V getValue(ResourceLocation id) {
    return values.get(id);
  }

  public ResourceLocation getKey(V value) {
    return keys.get(value);
  }

  public Set<ResourceLocation> getKeys() {
    return values.keySet();
  }

  public Collection<V> getValues() {
    return values.values();
  }
}
