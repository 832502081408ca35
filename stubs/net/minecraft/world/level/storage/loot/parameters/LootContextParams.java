// Stand-in for Minecraft: the loot parameters that the mods read.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public final class LootContextParams {

  public static final Param<BlockState> BLOCK_STATE = new Param<>("block_state", BlockState.class);
  /**
   * This stub types it as Player, while the game types it as Entity.
   */
  public static final Param<Player> THIS_ENTITY = new Param<>("this_entity", Player.class);

  private LootContextParams() {
  }

  public record Param<T>(String name, Class<T> type) {
  }
}
