/*
 * Hooks the Forge event bus for two jobs: clearing block-break experience when the randomizer
 * applies, and registering the /randomdrops command. The break handler checks the effective
 * enabled state, whether the breaker is a server player, and the creative rule before zeroing
 * experience. The command branches read or write the runtime override in RandomDropsRuntime, which
 * takes precedence over the config's enabled flag until reset.
 */
package com.telrovio.randomdrops;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RandomDropsMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RandomDropsEvents {

  private RandomDropsEvents() {
  }

  @SubscribeEvent
  public static void onBlockBreak(BlockEvent.BreakEvent event) {
    if (!RandomDropsConfig.isEnabled()) {
      return;
    }

    // Non-server players, such as client-side or fake instances, leave the break untouched.
    if (!(event.getPlayer() instanceof ServerPlayer player)) {
      return;
    }

    if (!RandomDropsConfig.isDropInCreativeMode() && isCreative(player)) {
      return;
    }

    if (RandomDropsConfig.isClearVanillaExperience()) {
      event.setExpToDrop(0);
    }
  }

  @SubscribeEvent
  public static void onRegisterCommands(RegisterCommandsEvent event) {
    // Only sources with permission level 2 or higher see the command. Each branch returns 1, the
    // command success count.
    LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("randomdrops")
        .requires(source -> source.hasPermission(2))
        .then(Commands.literal("status").executes(context -> sendStatus(context.getSource())))
        .then(Commands.literal("enable").executes(context -> setEnabled(context.getSource(), true)))
        .then(Commands.literal("disable").executes(context -> setEnabled(context.getSource(), false)))
        .then(Commands.literal("toggle").executes(context -> toggleEnabled(context.getSource())))
        .then(Commands.literal("reset").executes(context -> resetEnabled(context.getSource())));

    event.getDispatcher().register(root);
  }

  private static int sendStatus(CommandSourceStack source) {
    // A null override means the config value is in effect, so the status reports "config".
    Boolean override = RandomDropsRuntime.getRuntimeEnabledOverride();
    String overrideDescription = override == null ? "config" : override.toString();

    // The status reply is not broadcast to other operators (false), whereas the state changes
    // below use true so other operators see them.
    source.sendSuccess(() -> Component.literal(
        "RandomDrops: enabled=" + RandomDropsConfig.isEnabled()
            + ", override=" + overrideDescription
            + ", pool=" + RandomDropsRuntime.poolSize()
            + ", categories=" + RandomDropsConfig.categoriesSummary()
    ), false);
    return 1;
  }

  private static int setEnabled(CommandSourceStack source, boolean enabled) {
    RandomDropsRuntime.setRuntimeEnabledOverride(enabled);
    source.sendSuccess(() -> Component.literal("RandomDrops runtime state set to " + enabled + "."), true);
    return 1;
  }

  private static int toggleEnabled(CommandSourceStack source) {
    // Toggle flips the effective state, not the override. For example, with the config set to true
    // and no override, it stores an override of false.
    boolean nextValue = !RandomDropsConfig.isEnabled();
    RandomDropsRuntime.setRuntimeEnabledOverride(nextValue);
    source.sendSuccess(() -> Component.literal("RandomDrops runtime state toggled to " + nextValue + "."), true);
    return 1;
  }

  private static int resetEnabled(CommandSourceStack source) {
    // Storing null removes the override, so isEnabled falls back to the loaded config value.
    RandomDropsRuntime.setRuntimeEnabledOverride(null);
    source.sendSuccess(() -> Component.literal("RandomDrops runtime override cleared. Using config value again."), true);
    return 1;
  }

  private static boolean isCreative(ServerPlayer player) {
    // Creative is decided by the player's game mode.
    return player.gameMode.getGameModeForPlayer() == GameType.CREATIVE;
  }
}
