// Stand-in for Minecraft: a namespaced id such as minecraft:stone.
package net.minecraft.resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public record ResourceLocation(String namespace, String path) {

  private static final Pattern ID = Pattern.compile("(?:([a-z0-9_.-]+):)?([a-z0-9_./-]+)");

  /** Null when the text is no valid id; an id without a namespace is in minecraft. */
  public static ResourceLocation tryParse(String text) {
    Matcher matcher = ID.matcher(text);
    if (!matcher.matches()) {
      return null;
    }
    return new ResourceLocation(matcher.group(1) == null ? "minecraft" : matcher.group(1), matcher.group(2));
  }

  public static ResourceLocation parse(String text) {
    ResourceLocation id = tryParse(text);
    if (id == null) {
      // Minecraft throws ResourceLocationException instead, which is no IllegalArgumentException.
      throw new IllegalArgumentException("Not a valid id: " + text);
    }
    return id;
  }

  public String getPath() {
    return path;
  }

  @Override
  public String toString() {
    return namespace + ":" + path;
  }
}
