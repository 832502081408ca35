// Stand-in for Forge: posted once the server has stopped.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public final class ServerStoppedEvent {

  private final MinecraftServer server;

  public ServerStoppedEvent(MinecraftServer server) {
    this.server = server;
  }

  public MinecraftServer getServer() {
    return server;
  }
}
