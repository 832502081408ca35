// Stand-in for Brigadier: walks the registered command trees word by word and runs the node reached.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommandDispatcher<S> {

  private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

  public void register(LiteralArgumentBuilder<S> command) {
    roots.add(command);
  }

  public int execute(String input, S source) throws CommandSyntaxException {
    Map<String, Object> arguments = new HashMap<>();
    ArgumentBuilder<S, ?> node = null;
    List<ArgumentBuilder<S, ?>> children = roots;
    for (String word : input.trim().split("\\s+")) {
      node = find(children, word, source, arguments, input);
      children = node.getArguments();
    }

    if (node.getCommand() == null) {
      throw unknown(input);
    }
    return node.getCommand().run(new CommandContext<>(source, arguments));
  }

  /** The first child that the source may use and that takes the word; its parsed value goes to arguments. */
  private ArgumentBuilder<S, ?> find(List<ArgumentBuilder<S, ?>> children, String word, S source,
      Map<String, Object> arguments, String input) throws CommandSyntaxException {
    // The first matching child in registration order wins; Brigadier prefers a literal over an
    // argument and merges roots of one name.
    for (ArgumentBuilder<S, ?> child : children) {
      Object value = child.getRequirement().test(source) ? child.parse(word) : null;
      if (value != null) {
        arguments.put(child.getName(), value);
        return child;
      }
    }
    throw unknown(input);
  }

  private static CommandSyntaxException unknown(String input) {
    return new CommandSyntaxException("Unknown or incomplete command: " + input);
  }
}
