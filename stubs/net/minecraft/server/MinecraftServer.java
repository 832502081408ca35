// Stand-in for Minecraft's dedicated server and Forge's mod loading: runs one mod jar from console lines.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {

  private final PrintStream out;
  private final EventBus forgeBus = new EventBus();
  private final EventBus modBus = new EventBus();
  private final FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus);
  private final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
  private final ServerLevel overworld = new ServerLevel();
  private final PlayerList playerList = new PlayerList(this);
  private final ServerPlayer player = new ServerPlayer();

  /** Loads a mod as Forge loads its jar: the named classes, and the resources that the class loader finds. */
  public MinecraftServer(ClassLoader loader, List<String> classNames, PrintStream out) throws Exception {
    // Minecraft's server loads no mods; Forge's loader does that before the server exists, and
    // this constructor does both.
    this.out = out;
    playerList.getPlayers().add(player);
    List<Class<?>> classes = new ArrayList<>();
    for (String name : classNames) {
      classes.add(loader.loadClass(name));
    }

    Class<?> modClass = classes.stream().filter(type -> type.isAnnotationPresent(Mod.class)).findFirst()
        .orElseThrow(() -> new IllegalStateException("The jar has no @Mod class"));
    String modId = modClass.getAnnotation(Mod.class).value();
    URL modsToml = loader.getResource("META-INF/mods.toml");
    List<Config> mods = modsToml == null ? null : new TomlParser().parse(modsToml).get("mods");
    if (mods == null || mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
      throw new IllegalStateException("META-INF/mods.toml is missing or declares no mod " + modId);
    }

    modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
    for (Class<?> type : classes) {
      Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
      if (subscriber != null) {
        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(type);
      }
    }

    JsonObject global = readJson(loader, "data/forge/loot_modifiers/global_loot_modifiers.json");
    for (JsonElement entry : global == null ? List.<JsonElement>of() : global.getAsJsonArray("entries")) {
      ResourceLocation id = ResourceLocation.parse(entry.getAsString());
      JsonObject modifier = readJson(loader, "data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json");
      ResourceLocation type = ResourceLocation.parse(modifier.get("type").getAsString());
      // Forge reads loot modifiers from data packs on every resource reload; this stub decodes
      // them once, at construction.
      lootModifiers.add(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type).decode(modifier));
    }
  }

  public static void main(String[] args) throws Exception {
    List<String> classNames = new ArrayList<>();
    try (JarFile jar = new JarFile(args[0])) {
      jar.stream().map(JarEntry::getName).filter(name -> name.endsWith(".class"))
          .forEach(name -> classNames.add(name.substring(0, name.length() - 6).replace('/', '.')));
    }

    URL[] jarUrl = {Path.of(args[0]).toUri().toURL()};
    MinecraftServer server = new MinecraftServer(new URLClassLoader(jarUrl, MinecraftServer.class.getClassLoader()),
        classNames, System.out);
    server.start(Path.of("world"));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
      server.console(line);
    }
    server.stop();
  }

  /** Loads each config from world/serverconfig, or its defaults when the file is missing, then starts. */
  public void start(Path world) {
    for (ModConfig config : context.getConfigs()) {
      Path file = world.resolve("serverconfig").resolve(config.getFileName());
      // A missing file loads as empty here and no file is written, whereas Forge writes a config
      // file filled with its defaults.
      config.getSpec().load(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
      modBus.post(new ModConfigEvent.Loading(config));
    }
    forgeBus.post(new RegisterCommandsEvent(dispatcher));
    // Minecraft also posts the about-to-start and starting events before this one; this stub skips
    // them.
    forgeBus.post(new ServerStartedEvent(this));
  }

  public void stop() {
    // Forge posts a stopping event before the stopped one; only the stopped event is posted here.
    forgeBus.post(new ServerStoppedEvent(this));
  }

  /** One console line: a command, "break <block id> [creative]" or "tick <n>". */
  public void console(String line) {
    String[] words = line.trim().split("\\s+");
    switch (words[0]) {
      case "break" -> breakBlock(words[1], words.length > 2 && words[2].equals("creative"));
      case "tick" -> {
        for (int i = Integer.parseInt(words[1]); i > 0; i--) {
          tick();
        }
      }
      default -> execute(line.trim(), new CommandSourceStack(this, 4));
    }
  }

  /** Runs a command, with or without its leading slash, and prints its error if it fails. */
  public void execute(String command, CommandSourceStack source) {
    try {
      dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
    } catch (CommandSyntaxException e) {
      sendSystemMessage(Component.literal(e.getMessage()));
    }
  }

  public ServerLevel overworld() {
    return overworld;
  }

  public PlayerList getPlayerList() {
    return playerList;
  }

  public void sendSystemMessage(Component message) {
    out.println(message.getString());
  }

  private void breakBlock(String blockId, boolean creative) {
    Block block = ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(blockId));
    if (block == null) {
      out.println("Unknown block " + blockId);
      return;
    }

    player.setGameMode(creative ? GameType.CREATIVE : GameType.SURVIVAL);
    BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(player, block.getExpDrop());
    forgeBus.post(event);
    ObjectArrayList<ItemStack> loot = ObjectArrayList.of(block.getLoot());
    LootContext lootContext = new LootContext()
        .with(LootContextParams.BLOCK_STATE, block.defaultBlockState())
        .with(LootContextParams.THIS_ENTITY, player);
    for (IGlobalLootModifier modifier : lootModifiers) {
      loot = modifier.apply(loot, lootContext);
    }
    out.println("drops: " + loot + ", xp: " + event.getExpToDrop());
  }

  private void tick() {
    // Minecraft ticks its levels between the START and END server tick events; here the level
    // ticks before START.
    overworld.tick();
    forgeBus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
    forgeBus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
  }

  private static JsonObject readJson(ClassLoader loader, String path) throws IOException {
    try (InputStream in = loader.getResourceAsStream(path)) {
      return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
  }
}
