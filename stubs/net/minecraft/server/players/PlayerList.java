// Stand-in for Minecraft: the players on the server; with no clients, what is sent to them is printed.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerList {

  private final MinecraftServer server;
  private final List<ServerPlayer> players = new ArrayList<>();

  public PlayerList(MinecraftServer server) {
    this.server = server;
  }

  public List<ServerPlayer> getPlayers() {
    return players;
  }

  public void broadcastAll(ClientboundSetTitleTextPacket packet) {
    for (ServerPlayer player : players) {
      server.sendSystemMessage(Component.literal("title: " + packet.text().getString()));
    }
  }
}
