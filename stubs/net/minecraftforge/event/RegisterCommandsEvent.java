// Stand-in for Forge: posted when the server's commands are registered.
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public final class RegisterCommandsEvent {

  private final CommandDispatcher<CommandSourceStack> dispatcher;

  public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) {
    this.dispatcher = dispatcher;
  }

  public CommandDispatcher<CommandSourceStack> getDispatcher() {
    return dispatcher;
  }
}
