// Stand-in for Forge: posted on a mod's bus when one of its configs has loaded.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.fml.config.ModConfig;

public class ModConfigEvent {

  private final ModConfig config;

  protected ModConfigEvent(ModConfig config) {
    this.config = config;
  }

  public ModConfig getConfig() {
    return config;
  }

  public static final class Loading extends ModConfigEvent {

    public Loading(ModConfig config) {
      super(config);
    }
  }
}
