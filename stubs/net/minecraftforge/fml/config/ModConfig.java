// Stand-in for Forge: a config that a mod registered, with its file name.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ModConfig {

  private final ForgeConfigSpec spec;
  private final String fileName;

  public ModConfig(ForgeConfigSpec spec, String fileName) {
    this.spec = spec;
    this.fileName = fileName;
  }

  public ForgeConfigSpec getSpec() {
    return spec;
  }

  public String getFileName() {
    return fileName;
  }

  /** Server configs load from the world's serverconfig folder; the mods register no other type. */
  public enum Type {
    SERVER
  }
}
