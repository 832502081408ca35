// Stand-in for Minecraft: a world, reduced to its game time.
package net.minecraft.server.level;

public final class ServerLevel {

  private long gameTime;

  public long getGameTime() {
    return gameTime;
  }

  public void tick() {
    gameTime++;
  }
}
