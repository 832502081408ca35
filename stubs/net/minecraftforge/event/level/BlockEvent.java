// Stand-in for Forge: posted when a player breaks a block, with the XP that the break will drop.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.player.Player;

public final class BlockEvent {

  private BlockEvent() {
  }

  public static final class BreakEvent {

    private final Player player;
    private int expToDrop;

    public BreakEvent(Player player, int expToDrop) {
      this.player = player;
      this.expToDrop = expToDrop;
    }

    public Player getPlayer() {
      return player;
    }

    public int getExpToDrop() {
      return expToDrop;
    }

    public void setExpToDrop(int expToDrop) {
      this.expToDrop = expToDrop;
    }
  }
}
