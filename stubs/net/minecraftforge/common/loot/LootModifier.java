// Stand-in for Forge: a global loot modifier that applies when all its conditions hold.
package net.minecraftforge.common.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {

  private final LootItemCondition[] conditions;

  protected LootModifier(LootItemCondition[] conditions) {
    this.conditions = conditions;
  }

  /** Reads the "conditions" list and hands it to the modifier's constructor; only an empty list is understood. */
  protected static <T extends LootModifier> BiFunction<RecordCodecBuilder.Instance<T>, Function<LootItemCondition[], T>, MapCodec<T>>
      codecStart(RecordCodecBuilder.Instance<T> instance) {
    return (builder, constructor) -> json -> {
      if (!json.getAsJsonArray("conditions").isEmpty()) {
        throw new IllegalArgumentException("The stand-in reads no loot conditions");
      }
      return constructor.apply(new LootItemCondition[0]);
    };
  }

  @Override
  public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
    for (LootItemCondition condition : conditions) {
      if (!condition.test(context)) {
        return generatedLoot;
      }
    }
    return doApply(generatedLoot, context);
  }

  protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
