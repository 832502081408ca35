/*
 * Unit tests for RandomDropMappingManager using plain id strings: the first roll, when a reroll is
 * due, interval clamping, and the need for both blocks and items. The expected numbers use 1200
 * ticks per minute, so the next roll tick is the roll tick plus minutes times 1200.
 */
package com.telrovio.randomdrops.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class RandomDropMappingManagerTest {
	private final RandomDropMappingManager manager = new RandomDropMappingManager();

	@Test
	void firstRollMapsEveryBlockOnce() {
		// Block ids are trimmed, and the blank and duplicate entries are dropped, leaving stone
		// and dirt.
		manager.refreshRegistries(List.of("a:stone", " a:dirt ", "", "a:stone"), List.of("a:apple", "a:coal"));
		assertTrue(manager.initializeIfNeeded(0L, 10));
		DropMappingSnapshot snapshot = manager.snapshot();
		assertEquals(Set.of("a:stone", "a:dirt"), snapshot.blockToItemId().keySet());
		assertTrue(Set.of("a:apple", "a:coal").containsAll(snapshot.blockToItemId().values()));
		// A first roll at tick 0 with 10 minutes gives a next tick of 0 + 10 * 1200 = 12000, at
		// cycle 1.
		assertEquals(new DropMappingSnapshot(snapshot.blockToItemId(), 10, 12000L, 1L), snapshot);
		// A later call returns false and leaves the snapshot unchanged.
		assertFalse(manager.initializeIfNeeded(50L, 10));
		assertEquals(snapshot, manager.snapshot());
	}

	@Test
	void rerollIfDueOnlyWhenDueAndAfterAFirstRoll() {
		manager.refreshRegistries(List.of("a:stone"), List.of("a:apple"));
		// Before a first roll, rerollIfDue never fires, however late the tick.
		assertFalse(manager.rerollIfDue(1_000_000L));
		manager.initializeIfNeeded(0L, 1);
		// The reroll is due at exactly 1200 ticks after the roll, not at 1199; it moves the next
		// tick to 2400 and the cycle to 2.
		assertFalse(manager.rerollIfDue(1199L));
		assertTrue(manager.rerollIfDue(1200L));
		assertEquals(new DropMappingSnapshot(manager.snapshot().blockToItemId(), 1, 2400L, 2L), manager.snapshot());

		manager.reset();
		// reset empties the mapping but keeps the 1-minute interval, and rerolls stop until the
		// next first roll.
		assertEquals(DropMappingSnapshot.empty(1), manager.snapshot());
		assertFalse(manager.rerollIfDue(1_000_000L));
	}

	@Test
	void intervalIsClampedAndRestartsTheCountdown() {
		manager.refreshRegistries(List.of("a:stone"), List.of("a:apple"));
		manager.initializeIfNeeded(0L, 10);
		// 0 is clamped up to 1 minute, and the countdown restarts from tick 500: 500 + 1200 =
		// 1700, with the cycle unchanged.
		manager.updateIntervalMinutes(0, 500L);
		assertEquals(new DropMappingSnapshot(manager.snapshot().blockToItemId(), 1, 1700L, 1L), manager.snapshot());
		// 5000 is clamped to 1440 minutes, which is 1440 * 1200 = 1728000 ticks.
		manager.updateIntervalMinutes(5000, 500L);
		assertEquals(1440, manager.snapshot().intervalMinutes());
		assertEquals(500L + 1728000L, manager.snapshot().nextRandomizationTick());

		// rerollNow takes the new interval and rolls at 600: 600 + 2 * 1200 = 3000, at cycle 2.
		manager.rerollNow(600L, 2);
		assertEquals(new DropMappingSnapshot(manager.snapshot().blockToItemId(), 2, 3000L, 2L), manager.snapshot());
	}

	@Test
	void rollingNeedsBlocksAndItems() {
		// A roll throws IllegalStateException with no registries loaded, and also when the item
		// list is empty.
		assertThrows(IllegalStateException.class, () -> manager.rerollNow(0L, 10));
		manager.refreshRegistries(List.of("a:stone"), List.of());
		assertThrows(IllegalStateException.class, () -> manager.rerollNow(0L, 10));
	}
}
