// Stand-in for Forge: gathers a mod's entries and puts them in their registry once the mod's bus is handed in.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.EventBus;

public final class DeferredRegister<T> {

  private final ForgeRegistry<T> registry;
  private final String modId;
  private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

  private DeferredRegister(ForgeRegistry<T> registry, String modId) {
    this.registry = registry;
    this.modId = modId;
  }

  public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId) {
    return new DeferredRegister<>(registry, modId);
  }

  public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
    // A repeated name replaces the earlier one here; Forge throws.
    entries.put(name, supplier);
    return new RegistryObject<>();
  }

  /** The stand-in has no registry events: the entries are registered at once. */
  public void register(EventBus bus) {
    entries.forEach((name, supplier) -> registry.register(ResourceLocation.parse(modId + ":" + name), supplier.get()));
  }
}
