// Stand-in for Minecraft: a player on the server, in survival or creative.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {

  public final GameMode gameMode = new GameMode();
  private final Abilities abilities = new Abilities();

  public Abilities getAbilities() {
    return abilities;
  }

  /** Creative also lets the player build instantly, as in the game. */
  public void setGameMode(GameType type) {
    gameMode.type = type;
    abilities.instabuild = type == GameType.CREATIVE;
  }

  public static final class GameMode {

    private GameType type = GameType.SURVIVAL;

    public GameType getGameModeForPlayer() {
      return type;
    }
  }

  public static final class Abilities {

    public boolean instabuild;
  }
}
