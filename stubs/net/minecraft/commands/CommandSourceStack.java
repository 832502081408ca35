// Stand-in for Minecraft: who runs a command, with a permission level, on a server.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public final class CommandSourceStack {

  private final MinecraftServer server;
  private final int permissionLevel;

  public CommandSourceStack(MinecraftServer server, int permissionLevel) {
    this.server = server;
    this.permissionLevel = permissionLevel;
  }

  public boolean hasPermission(int level) {
    return permissionLevel >= level;
  }

  public MinecraftServer getServer() {
    return server;
  }

  /** Feedback goes to the console; the stand-in has no other operators to tell. */
  public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
    server.sendSystemMessage(message.get());
  }
}
