/*
 * Mod entry point that registers the loot modifier codec under the name random_block_drop and
 * registers the server config file. The constructor attaches the deferred register to the mod
 * event bus so the codec is registered when the registry events fire. The config uses the SERVER
 * type, so its values load when a server starts, and onConfigLoad builds the pool at that point.
 */
package com.telrovio.randomdrops;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(RandomDropsMod.MOD_ID)
public final class RandomDropsMod {

  public static final String MOD_ID = "randomdrops";
  public static final Logger LOGGER = LogUtils.getLogger();

  private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
      DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MOD_ID);

  @SuppressWarnings("unused")
  public static final RegistryObject<MapCodec<? extends IGlobalLootModifier>> RANDOM_BLOCK_DROP_MODIFIER =
      LOOT_MODIFIER_SERIALIZERS.register("random_block_drop", () -> RandomBlockDropModifier.CODEC);

  public RandomDropsMod(FMLJavaModLoadingContext context) {
    LOOT_MODIFIER_SERIALIZERS.register(context.getModEventBus());
    context.registerConfig(ModConfig.Type.SERVER, RandomDropsConfig.SPEC, "randomdrops-server.toml");
  }
}
