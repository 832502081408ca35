/*
 * Tests the pool mod in com.telrovio.randomdrops through the test server: the randomdrops command
 * and its permission, the config file's categories and enabled switch, survival breaks that
 * replace the drop and give no XP, category parsing and matching, and exclusion when picking from
 * a pool. Each test gets a new temporary world, so a config written with writeConfig only reaches
 * servers started after it.
 */
package com.telrovio.randomdrops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.file.Path;
import java.util.EnumSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PoolModTest {

  private static final String POOL = "com.telrovio.randomdrops";

  @TempDir
  Path world;

  @Test
  void randomdropsCommandSetsAndReportsTheRuntimeSwitch() throws Exception {
    ModServer mod = new ModServer(world, POOL);
    // Both forms are accepted because execute strips a leading slash before dispatching.
    assertEquals("RandomDrops runtime state set to false.", mod.run("/randomdrops disable"));
    assertTrue(mod.run("randomdrops status").startsWith("RandomDrops: enabled=false, override=false,"));
    // While disabled, a survival break keeps the block's own drop.
    assertEquals("drops: [minecraft:stone], xp: 0", mod.run("break stone"));
    // toggle flips the false set by the disable above to true.
    assertEquals("RandomDrops runtime state toggled to true.", mod.run("randomdrops toggle"));
    mod.run("randomdrops disable");
    assertEquals("RandomDrops runtime state set to true.", mod.run("randomdrops enable"));
    // reset clears the runtime override, so status shows override=config instead of a true or
    // false value.
    mod.run("randomdrops reset");
    assertTrue(mod.run("randomdrops status").startsWith("RandomDrops: enabled=true, override=config,"));

    // A level-1 source fails the command's requirement, so the dispatcher finds no matching node,
    // reports an unknown command, and the override cleared by reset stays null.
    String denied = mod.printed(() -> mod.server.execute("randomdrops disable", new CommandSourceStack(mod.server, 1)));
    assertEquals("Unknown or incomplete command: randomdrops disable", denied);
    assertNull(RandomDropsRuntime.getRuntimeEnabledOverride());
  }

  @Test
  void configSetsTheSwitchAndThePool() throws Exception {
    // With no config file, the defaults are enabled, all categories and a pool of 35 items.
    assertEquals("RandomDrops: enabled=true, override=config, pool=35, categories=all",
        new ModServer(world, POOL).run("randomdrops status"));

    ModServer.writeConfig(world, "categories = [\"food\"]\n");
    ModServer food = new ModServer(world, POOL);
    // Only the food category leaves two items, apple and bread, so a dirt break must give one of
    // them.
    assertEquals("RandomDrops: enabled=true, override=config, pool=2, categories=food", food.run("randomdrops status"));
    assertTrue(Set.of("drops: [minecraft:apple], xp: 0", "drops: [minecraft:bread], xp: 0").contains(food.run("break dirt")));

    // With an unknown name, gems, in the list, status shows all categories and a pool of 35, while
    // enabled = false is still read.
    ModServer.writeConfig(world, "categories = [\"food\", \"gems\"]\nenabled = false\n");
    assertEquals("RandomDrops: enabled=false, override=config, pool=35, categories=all",
        new ModServer(world, POOL).run("randomdrops status"));
  }

  @Test
  void survivalBreaksDropOnePoolItemAndNoXp() throws Exception {
    ModServer mod = new ModServer(world, POOL);
    assertTrue(mod.run("break stone").matches("drops: \\[minecraft:\\w+\\], xp: 0"));
    // A survival break should not give the block's normal drop; the coal ore loop below checks the
    // same rule twenty times.
    assertNotEquals("drops: [minecraft:stone], xp: 0", mod.run("break stone"));
    for (int i = 0; i < 20; i++) {
      String drop = mod.run("break coal_ore");
      assertTrue(drop.matches("drops: \\[minecraft:\\w+\\], xp: 0"), drop);
      assertFalse(drop.contains("coal"), drop);
    }
    // In creative mode the normal drop and XP stay: coal ore gives coal and 2 XP.
    assertEquals("drops: [minecraft:coal], xp: 2", mod.run("break coal_ore creative"));

    ObjectArrayList<ItemStack> loot = ObjectArrayList.of(new ItemStack(Items.STONE));
    LootContext noPlayer = new LootContext().with(LootContextParams.BLOCK_STATE, Blocks.STONE.defaultBlockState());
    // The context has a block state but no THIS_ENTITY player, so the loot comes back with the
    // same stone item.
    assertSame(Items.STONE, new RandomBlockDropModifier(new LootItemCondition[0]).apply(loot, noPlayer).get(0).getItem());
  }

  @Test
  void itemCategoriesParseAndMatch() {
    // Surrounding spaces are trimmed; blank text, null and unknown names all give an empty
    // Optional.
    assertEquals(Optional.of(ItemCategory.TOOLS), ItemCategory.parse(" tools "));
    assertEquals(Optional.empty(), ItemCategory.parse("gems"));
    assertEquals(Optional.empty(), ItemCategory.parse(" "));
    assertEquals(Optional.empty(), ItemCategory.parse(null));

    assertFalse(ItemCategory.ALL.matches(Items.AIR));
    assertTrue(ItemCategory.BLOCKS.matches(Items.STONE) && !ItemCategory.BLOCKS.matches(Items.COAL));
    // TOOLS covers pickaxes, axes and the compass, but not swords, which WEAPONS matches.
    assertTrue(ItemCategory.TOOLS.matches(Items.IRON_PICKAXE) && ItemCategory.TOOLS.matches(Items.IRON_AXE)
        && ItemCategory.TOOLS.matches(Items.COMPASS) && !ItemCategory.TOOLS.matches(Items.IRON_SWORD));
    assertTrue(ItemCategory.WEAPONS.matches(Items.IRON_SWORD) && ItemCategory.WEAPONS.matches(Items.BOW));
    assertTrue(ItemCategory.ARMOR.matches(Items.SHIELD) && ItemCategory.ARMOR.matches(Items.ELYTRA)
        && ItemCategory.ARMOR.matches(Items.IRON_HELMET) && !ItemCategory.ARMOR.matches(Items.IRON_AXE));
    assertTrue(ItemCategory.FOOD.matches(Items.APPLE) && !ItemCategory.FOOD.matches(Items.COAL));
    assertTrue(ItemCategory.REDSTONE.matches(Items.LEVER) && ItemCategory.REDSTONE.matches(Items.RAIL));
    assertTrue(ItemCategory.TRANSPORT.matches(Items.MINECART) && ItemCategory.TRANSPORT.matches(Items.OAK_BOAT)
        && ItemCategory.TRANSPORT.matches(Items.SADDLE) && !ItemCategory.TRANSPORT.matches(Items.RAIL));
  }

  @Test
  void pickRandomKeepsOutExcludedItemsUntilAllAreExcluded() {
    RandomDropPool food = RandomDropPool.build(EnumSet.of(ItemCategory.FOOD));
    for (int i = 0; i < 20; i++) {
      // With apple excluded from the two-item food pool, bread is the only pick, checked twenty
      // times.
      assertSame(Items.BREAD, food.pickRandom(Set.of(Items.APPLE)));
    }
    // When every item is excluded, the pick still returns one of them instead of failing.
    assertTrue(Set.of(Items.APPLE, Items.BREAD).contains(food.pickRandom(Set.of(Items.APPLE, Items.BREAD))));
    // An empty category set builds the full 35-item pool.
    assertEquals(35, RandomDropPool.build(EnumSet.noneOf(ItemCategory.class)).size());
  }
}
