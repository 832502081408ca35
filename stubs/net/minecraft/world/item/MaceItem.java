// Stand-in for Minecraft: an item class that ItemCategory tests for.
package net.minecraft.world.item;

public class MaceItem extends Item {
}
