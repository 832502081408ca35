// Stand-in for Minecraft: the parameters that a loot roll is made with.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.world.level.storage.loot.parameters.LootContextParams.Param;

public final class LootContext {

  private final Map<Param<?>, Object> params = new HashMap<>();

  /**
   * The game's loot context takes its parameters when it is built, while this stub adds them
   * later, in place.
   */
  public <T> LootContext with(Param<T> param, T value) {
    params.put(param, value);
    return this;
  }

  public boolean hasParam(Param<?> param) {
    return params.containsKey(param);
  }

  public <T> T getParamOrNull(Param<T> param) {
    return param.type().cast(params.get(param));
  }

  public <T> T getParam(Param<T> param) {
    if (!hasParam(param)) {
      throw new NoSuchElementException("No loot parameter " + param.name());
    }
    return getParamOrNull(param);
  }
}
