/*
 * Mod entry point that registers the codec for the random block drop loot modifier and the server
 * config. The deferred register must be attached to the mod event bus in the constructor,
 * otherwise the codec never enters Forge's loot modifier serializer registry. The config spec is
 * registered as a server config under its own file name.
 */
package com.telrovio.randomdrops.forge;

import com.mojang.serialization.MapCodec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(ForgeRandomDropsMod.MOD_ID)
public final class ForgeRandomDropsMod {
	public static final String MOD_ID = "randomdrops";
	private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister.create(
		ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
		MOD_ID
	);
	/**
	 * Registered under the id randomdrops:random_block_drop.
	 */
	public static final RegistryObject<MapCodec<? extends IGlobalLootModifier>> RANDOM_BLOCK_DROP_MODIFIER = LOOT_MODIFIER_SERIALIZERS.register(
		"random_block_drop",
		() -> RandomBlockDropModifier.CODEC
	);

	public ForgeRandomDropsMod(FMLJavaModLoadingContext context) {
		LOOT_MODIFIER_SERIALIZERS.register(context.getModEventBus());
		context.registerConfig(ModConfig.Type.SERVER, ForgeRandomDropsConfig.SPEC, "randomdrops-server.toml");
	}
}
