/*
 * Lists every compiled class directly under each given package in target/classes, hands those
 * names to the server class, and starts it on the world folder. All console output goes into one
 * buffer, which run and printed clear before each action, so a call returns only the text of that
 * action.
 */
package com.telrovio.randomdrops;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;

/**
 * Starts the stand-in server on the compiled classes of the given packages, as that mod's jar holds them.
 */
public final class ModServer {

  public final MinecraftServer server;
  private final ByteArrayOutputStream output = new ByteArrayOutputStream();

  public ModServer(Path world, String... packages) throws Exception {
    List<String> classNames = new ArrayList<>();
    for (String name : packages) {
      // Dots in the package name become path segments, and Files.list reads only that one folder,
      // not its subfolders.
      try (Stream<Path> files = Files.list(Path.of("target/classes", name.split("\\.")))) {
        files.map(file -> file.getFileName().toString())
            .filter(file -> file.endsWith(".class"))
            .forEach(file -> classNames.add(name + "." + file.substring(0, file.length() - 6)));
      }
    }
    server = new MinecraftServer(getClass().getClassLoader(), classNames, new PrintStream(output, true, UTF_8));
    server.start(world);
  }

  public static void writeConfig(Path world, String toml) throws IOException {
    Files.createDirectories(world.resolve("serverconfig"));
    Files.writeString(world.resolve("serverconfig/randomdrops-server.toml"), toml);
  }

  /** Runs one console line and gives what it printed. */
  public String run(String line) {
    return printed(() -> server.console(line));
  }

  public String printed(Runnable action) {
    output.reset();
    action.run();
    return output.toString(UTF_8).trim();
  }
}
