// Stand-in for Minecraft: a text shown to players or on the console.
package net.minecraft.network.chat;

public record Component(String getString) {

  public static Component literal(String text) {
    return new Component(text);
  }
}
