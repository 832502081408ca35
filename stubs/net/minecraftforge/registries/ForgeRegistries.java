// Stand-in for Forge: the registries that the mods read, filled with the stand-in game's blocks and items.
package net.minecraftforge.registries;

import com.mojang.serialization.MapCodec;

import java.lang.reflect.Field;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {

  public static final ForgeRegistry<Block> BLOCKS = fill(Blocks.class, Block.class);
  public static final ForgeRegistry<Item> ITEMS = fill(Items.class, Item.class);

  private ForgeRegistries() {
  }

  /** Registers each constant of the holder under minecraft:<its name in lower case>. */
  private static <V> ForgeRegistry<V> fill(Class<?> holder, Class<V> type) {
    ForgeRegistry<V> registry = new ForgeRegistry<>();
    for (Field field : holder.getFields()) {
      try {
        registry.register(ResourceLocation.parse(field.getName().toLowerCase(Locale.ROOT)), type.cast(field.get(null)));
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return registry;
  }

  public static final class Keys {

    /**
     * Forge's Keys holds registry keys, not registries.
     */
    public static final ForgeRegistry<MapCodec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
        new ForgeRegistry<>();

    private Keys() {
    }
  }
}
