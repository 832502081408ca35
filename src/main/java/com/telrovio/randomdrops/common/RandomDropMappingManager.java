/*
 * Holds the block and item id lists and publishes each drop mapping as an immutable snapshot in a
 * volatile field. Mutators are synchronized and each replaces the whole snapshot, while snapshot()
 * and resolveDropId read it without locking. refreshRegistries must fill both lists before any
 * reroll, otherwise rerollInternal throws IllegalStateException. An empty mapping marks the
 * uninitialized state: initializeIfNeeded rolls only then, and rerollIfDue does nothing until the
 * mapping is filled.
 */
package com.telrovio.randomdrops.common;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class RandomDropMappingManager {
	private final Random random = new Random();
	private List<String> blockIds = List.of();
	private List<String> itemIds = List.of();
	private volatile DropMappingSnapshot snapshot = DropMappingSnapshot.empty(RandomizationConstants.DEFAULT_INTERVAL_MINUTES);

	public synchronized void refreshRegistries(Collection<String> discoveredBlockIds, Collection<String> discoveredItemIds) {
		this.blockIds = sanitize(discoveredBlockIds);
		this.itemIds = sanitize(discoveredItemIds);
	}

	/**
	 * Returns true only when it rolled a mapping; a non-empty mapping from earlier is kept as is.
	 */
	public synchronized boolean initializeIfNeeded(long currentGameTick, int intervalMinutes) {
		if (!this.snapshot.blockToItemId().isEmpty()) {
			return false;
		}

		this.rerollInternal(currentGameTick, intervalMinutes);
		return true;
	}

	/**
	 * Keeps the mapping and cycle but restarts the countdown from now, e.g. at tick 1000 with 5
	 * minutes the next reroll is at 1000 + 6000 = 7000.
	 */
	public synchronized void updateIntervalMinutes(int intervalMinutes, long currentGameTick) {
		int normalized = normalizeIntervalMinutes(intervalMinutes);
		this.snapshot = new DropMappingSnapshot(
			this.snapshot.blockToItemId(),
			normalized,
			currentGameTick + RandomizationConstants.minutesToTicks(normalized),
			this.snapshot.cycle()
		);
	}

	public synchronized boolean rerollIfDue(long currentGameTick) {
		if (this.snapshot.blockToItemId().isEmpty() || currentGameTick < this.snapshot.nextRandomizationTick()) {
			return false;
		}

		this.rerollInternal(currentGameTick, this.snapshot.intervalMinutes());
		return true;
	}

	public synchronized void rerollNow(long currentGameTick, int intervalMinutes) {
		this.rerollInternal(currentGameTick, intervalMinutes);
	}

	/**
	 * Clears the mapping and, through empty(), resets the cycle and next tick to zero, but keeps
	 * the current interval.
	 */
	public synchronized void reset() {
		this.snapshot = DropMappingSnapshot.empty(this.snapshot.intervalMinutes());
	}

	public DropMappingSnapshot snapshot() {
		return this.snapshot;
	}

	public String resolveDropId(String blockId) {
		return this.snapshot.blockToItemId().get(blockId);
	}

	private void rerollInternal(long currentGameTick, int intervalMinutes) {
		if (this.blockIds.isEmpty()) {
			throw new IllegalStateException("Cannot randomize drops without registered blocks.");
		}

		if (this.itemIds.isEmpty()) {
			throw new IllegalStateException("Cannot randomize drops without registered items.");
		}

		int normalized = normalizeIntervalMinutes(intervalMinutes);
		HashMap<String, String> remappedDrops = new HashMap<>(this.blockIds.size());

		for (String blockId : this.blockIds) {
			// Each block draws an item independently, so several blocks can share the same item.
			remappedDrops.put(blockId, this.itemIds.get(this.random.nextInt(this.itemIds.size())));
		}

		this.snapshot = new DropMappingSnapshot(
			remappedDrops,
			normalized,
			currentGameTick + RandomizationConstants.minutesToTicks(normalized),
			this.snapshot.cycle() + 1L
		);
	}

	private static List<String> sanitize(Collection<String> ids) {
		return ids.stream()
			.filter(Objects::nonNull)
			.map(String::trim)
			.filter(id -> !id.isEmpty())
			.distinct()
			.sorted()
			.toList();
	}

	/**
	 * Clamps to 1..1440, so 0 becomes 1 and 5000 becomes 1440.
	 */
	private static int normalizeIntervalMinutes(int intervalMinutes) {
		return Math.max(RandomizationConstants.MIN_INTERVAL_MINUTES, Math.min(RandomizationConstants.MAX_INTERVAL_MINUTES, intervalMinutes));
	}
}
