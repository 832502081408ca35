// Stand-in for Forge: posted once the server has started.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public final class ServerStartedEvent {

  private final MinecraftServer server;

  public ServerStartedEvent(MinecraftServer server) {
    this.server = server;
  }

  public MinecraftServer getServer() {
    return server;
  }
}
