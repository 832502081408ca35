// Stand-in for Forge: posted at the start and the end of each server tick.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;

public final class TickEvent {

  private TickEvent() {
  }

  public enum Phase {
    START,
    END
  }

  public static final class ServerTickEvent {

    public final Phase phase;
    private final MinecraftServer server;

    public ServerTickEvent(Phase phase, MinecraftServer server) {
      this.phase = phase;
      this.server = server;
    }

    public MinecraftServer getServer() {
      return server;
    }
  }
}
