// Stand-in for Forge: what a mod's constructor is handed: its event bus and a place to register its configs.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;

public final class FMLJavaModLoadingContext {

  private final EventBus modEventBus;
  private final List<ModConfig> configs = new ArrayList<>();

  public FMLJavaModLoadingContext(EventBus modEventBus) {
    this.modEventBus = modEventBus;
  }

  public EventBus getModEventBus() {
    return modEventBus;
  }

  public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
    // Ignores the type; Forge files and loads configs by it.
    configs.add(new ModConfig(spec, fileName));
  }

  public List<ModConfig> getConfigs() {
    return configs;
  }
}
